/*
 * Builds the settings screen of a training program, whose radio buttons and check boxes read and
 * write the static settings fields of KognitiveStrategien, and starts a training run from it. Each
 * control carries an action command that ButtonListener maps onto one of those fields, while
 * CheckBoxListener flips the two answer-mode flags and keeps at least one of them set. Settings
 * can be saved to and loaded from a .TkSi file of ten space-separated numbers, and after loading
 * the matching buttons are clicked so the screen shows the loaded values. Start resets error
 * counters, picks a model size from the screen resolution, optionally asks for an RTF protocol
 * file, opens a full-screen TkSPanel window and launches MyThread, which calls Fertig.evaluateResp
 * whenever the time since startCountTime exceeds the chosen limit. writeProt appends text to the
 * protocol file and does nothing until newProtocol has named a file.
 */
package tks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** ###########################################################################
*
* Trainingsprogramm zum kognitiven (Problem-)Loesen
* 
* MainPanel enthaelt alle Buttons fuer die Einstellungen
*
* ###########################################################################
*/


public class MainPanel extends JPanel {

	/**
	 * Index i holds the button for level i+1; the array is static and is refilled by every new
	 * MainPanel, and the loading code picks its entry by niv-1.
	 */
	public static JRadioButton[] niveauButton = new JRadioButton[9];  
	/**
	 * The index equals the value of KognitiveStrategien.prot (0 none, 1 short, 2 detailed); the
	 * loading code uses prot directly as the index.
	 */
	private final JRadioButton[] protocolButton = new JRadioButton[3]; 
	private final JRadioButton[] turnButton = new JRadioButton[2]; 
	private final JRadioButton[] behindButton = new JRadioButton[2];
	/**
	 * Indices 0 to 5 stand for spontan values 30, 60, 120, 180, 300 and 32767 seconds, both in the
	 * constructor and in the switch of the loading code.
	 */
	private final JRadioButton[] timeButton = new JRadioButton[6];
	private final JRadioButton[] analyseButton = new JRadioButton[2];
	private final JRadioButton[] positiveButton = new JRadioButton[2];
	private final JRadioButton[] fertigButton = new JRadioButton[2];
	
	private final JLabel textLabel;
	/**
	 * Holds each of the three plain buttons in turn, so after the constructor it refers only to
	 * the Start button; the others stay reachable only as children of the panel.
	 */
	private JButton mainPanelButton; //Reusable Button
	
	/**
	 * Replaced by a new undecorated full-screen frame on every Start.
	 */
	public static JFrame tksWindow = new JFrame();
	
	/**
	 * Null means no protocol is written; only newProtocol sets it, and writeProt checks it before
	 * every entry.
	 */
	private static File protOutPathName;	
	
	/**
	 * Moment taken by newProtocol and formatted into the protocol file name.
	 */
	public static Date remainDate = new Date();
	/**
	 * Set once a protocol file is named; writeProt clears it on the first write error, so the
	 * failure message appears at most once per protocol.
	 */
	static boolean newProt = false;
	
	/**
	 * One listener serves both check boxes and tells them apart by the event source.
	 */
	CheckBoxListener myListener = new CheckBoxListener();
	JCheckBox gesprAnt, geschrAnt;
	
	/**
	 * Loop condition of MyThread: Start sets it true just before the thread starts, and the thread
	 * ends once it turns false.
	 */
	public static boolean notYetSignal;
	/**
	 * Milliseconds since the epoch at which the current waiting period began; MyThread measures
	 * against it and resets it after each spontaneous reaction.
	 */
	public static long startCountTime;
	/**
	 * While false, MyThread keeps polling but never triggers a reaction.
	 */
	public static boolean timerActive = true;
	/**
	 * Time of the last timed protocol entry; writeProt measures each time difference from it, and
	 * newProtocol gives it its first value.
	 */
	static Date remainTime;
	
	/**
	 * Switched off while code itself sets the check boxes, so the toggling listener does not flip
	 * the flags a second time.
	 */
	static boolean checkboxListenerActive = true;
	

	/**
	 * Creates every control with fixed bounds and preselects it from the current static settings,
	 * so each new MainPanel shows the settings as they are at that moment.
	 */
	public MainPanel(){
	
		// Without a layout manager each control appears only where its setBounds puts it, so every
		// control added below needs explicit bounds.
		setLayout(null);
		setBackground(Color.LIGHT_GRAY);

		//Generate Group of Buttons:
		ButtonGroup niveauGroup = new ButtonGroup();
		// Each group makes its buttons mutually exclusive; the groups are local, but the buttons
		// keep references to them after the constructor ends.
		ButtonGroup protocolGroup = new ButtonGroup();
		ButtonGroup turnGroup = new ButtonGroup();
		ButtonGroup behindGroup = new ButtonGroup();
		ButtonGroup timeGroup = new ButtonGroup();
		ButtonGroup analyseGroup = new ButtonGroup();
		ButtonGroup positiveGroup = new ButtonGroup();
		ButtonGroup fertigGroup = new ButtonGroup();
		
		// One listener serves every button; it tells them apart only by the action command string.
		ButtonListener buttonListener = new ButtonListener();  //action listener (cf. inner class ButtonListener)

		//Looking for Niveau (= Niveau des Verfahrens)
		niveauButton[0] = new JRadioButton("Niveau 1");
		// The nine level buttons form a 3x3 grid at x = 10+200*(i%3), y = 20+20*(i/3); for example
		// index 5 (Niveau 6) sits at 410, 40.
		niveauButton[0].setBounds(10,20,100,22);
		niveauButton[0].setBackground(Color.LIGHT_GRAY);
		// If niv is outside 1 to 9, none of the nine buttons starts selected.
		if (KognitiveStrategien.niv == 1){niveauButton[0].setSelected(true);}else{niveauButton[0].setSelected(false);}
		niveauButton[0].addActionListener(buttonListener); //Linking a button to a listener
		// The command must match a case in ButtonListener exactly; the switch there has no
		// default, so an unmatched string changes nothing.
		niveauButton[0].setActionCommand("niv1");  //Distinction of the several buttons of this group
		niveauGroup.add(niveauButton[0]); //in the group
		add(niveauButton[0]); //in MainPanel	
		
		niveauButton[1] = new JRadioButton("Niveau 2");
		niveauButton[1].setBounds((10+200),20,100,22);
		niveauButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 2){niveauButton[1].setSelected(true);}else{niveauButton[1].setSelected(false);}
		niveauButton[1].addActionListener(buttonListener);
		niveauButton[1].setActionCommand("niv2");
		niveauGroup.add(niveauButton[1]);
		add(niveauButton[1]);
		
		niveauButton[2] = new JRadioButton("Niveau 3");
		niveauButton[2].setBounds((10+400),20,100,22);
		niveauButton[2].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 3){niveauButton[2].setSelected(true);}else{niveauButton[2].setSelected(false);}
		niveauButton[2].addActionListener(buttonListener);
		niveauButton[2].setActionCommand("niv3");
		niveauGroup.add(niveauButton[2]);
		add(niveauButton[2]);
			
		niveauButton[3] = new JRadioButton("Niveau 4");
		niveauButton[3].setBounds(10,(20+20),100,22);
		niveauButton[3].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 4){niveauButton[3].setSelected(true);}else{niveauButton[3].setSelected(false);}
		niveauButton[3].addActionListener(buttonListener);
		niveauButton[3].setActionCommand("niv4");
		niveauGroup.add(niveauButton[3]);
		add(niveauButton[3]);

		niveauButton[4] = new JRadioButton("Niveau 5");
		niveauButton[4].setBounds((10+200),(20+20),100,22);
		niveauButton[4].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 5){niveauButton[4].setSelected(true);}else{niveauButton[4].setSelected(false);}
		niveauButton[4].addActionListener(buttonListener);
		niveauButton[4].setActionCommand("niv5");
		niveauGroup.add(niveauButton[4]);
		add(niveauButton[4]);
		
		niveauButton[5] = new JRadioButton("Niveau 6");
		niveauButton[5].setBounds((10+400),(20+20),100,22);
		niveauButton[5].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 6){niveauButton[5].setSelected(true);}else{niveauButton[5].setSelected(false);}
		niveauButton[5].addActionListener(buttonListener);
		niveauButton[5].setActionCommand("niv6");
		niveauGroup.add(niveauButton[5]);
		add(niveauButton[5]);
		
		niveauButton[6] = new JRadioButton("Niveau 7");
		niveauButton[6].setBounds(10,(20+40),100,22);
		niveauButton[6].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 7){niveauButton[6].setSelected(true);}else{niveauButton[6].setSelected(false);}
		niveauButton[6].addActionListener(buttonListener);
		niveauButton[6].setActionCommand("niv7");
		niveauGroup.add(niveauButton[6]);
		add(niveauButton[6]);

		niveauButton[7] = new JRadioButton("Niveau 8");
		niveauButton[7].setBounds((10+200),(20+40),100,22);
		niveauButton[7].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 8){niveauButton[7].setSelected(true);}else{niveauButton[7].setSelected(false);}
		niveauButton[7].addActionListener(buttonListener);
		niveauButton[7].setActionCommand("niv8");
		niveauGroup.add(niveauButton[7]);
		add(niveauButton[7]);
		
		niveauButton[8] = new JRadioButton("Niveau 9");
		niveauButton[8].setBounds((10+400),(20+40),100,22);
		niveauButton[8].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.niv == 9){niveauButton[8].setSelected(true);}else{niveauButton[8].setSelected(false);}
		niveauButton[8].addActionListener(buttonListener);
		niveauButton[8].setActionCommand("niv9");
		niveauGroup.add(niveauButton[8]);
		add(niveauButton[8]);

		//Looking for Protocol Display
		protocolButton[0] = new JRadioButton("Kein Protokoll");
		// The protocol row lies at y = 90, with the three columns at x = 10, 210 and 410 used
		// throughout the panel.
		protocolButton[0].setBounds(10,(20+60+10),200,22);
		protocolButton[0].setBackground(Color.LIGHT_GRAY);
		// The button whose index equals prot starts selected; any other prot value leaves the row
		// unselected.
		if (KognitiveStrategien.prot == 0){protocolButton[0].setSelected(true);}else{protocolButton[0].setSelected(false);}
		protocolButton[0].addActionListener(buttonListener);
		protocolButton[0].setActionCommand("nP");
		protocolGroup.add(protocolButton[0]);
		add(protocolButton[0]);
		
		protocolButton[1] = new JRadioButton("Kurzprotokoll");
		protocolButton[1].setBounds(10+200,(20+60+10),200,22);
		protocolButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.prot == 1){protocolButton[1].setSelected(true);}else{protocolButton[1].setSelected(false);}
		protocolButton[1].addActionListener(buttonListener);
		protocolButton[1].setActionCommand("kP");
		protocolGroup.add(protocolButton[1]);
		add(protocolButton[1]);

		protocolButton[2] = new JRadioButton("Ausführliches Protokoll");
		protocolButton[2].setBounds(10+400,(20+60+10),200,22);
		protocolButton[2].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.prot == 2){protocolButton[2].setSelected(true);}else{protocolButton[2].setSelected(false);}
		protocolButton[2].addActionListener(buttonListener);
		protocolButton[2].setActionCommand("aP");
		protocolGroup.add(protocolButton[2]);
		add(protocolButton[2]);
		
		//Turn Button (ON/OFF)
		turnButton[0] = new JRadioButton("Ohne Drehung");
		turnButton[0].setBounds(10,(20+60+30+10),200,22);
		turnButton[0].setBackground(Color.LIGHT_GRAY);
		// Exactly one of the pair is selected: index 0 ("Ohne Drehung") when turn is false, index
		// 1 when it is true.
		if (KognitiveStrategien.turn){turnButton[0].setSelected(false);}else{turnButton[0].setSelected(true);}
		turnButton[0].addActionListener(buttonListener);
		turnButton[0].setActionCommand("oD");
		turnGroup.add(turnButton[0]);
		add(turnButton[0]);
		
		turnButton[1] = new JRadioButton("Mit Drehung");
		turnButton[1].setBounds(10+200,(20+60+30+10),200,22);
		turnButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.turn){turnButton[1].setSelected(true);}else{turnButton[1].setSelected(false);}
		turnButton[1].addActionListener(buttonListener);
		turnButton[1].setActionCommand("mD");
		turnGroup.add(turnButton[1]);
		add(turnButton[1]);
		
		//Display/Non-Display of the Button "Hinten" (Back)
		behindButton[0] = new JRadioButton("Knopf 'Hinten' aus");
		behindButton[0].setBounds(10,(20+60+30+30+10),200,22);
		behindButton[0].setBackground(Color.LIGHT_GRAY);
		// Index 0 hides the "Hinten" button (behind false), index 1 shows it (behind true).
		if (KognitiveStrategien.behind){behindButton[0].setSelected(false);}else{behindButton[0].setSelected(true);}
		behindButton[0].addActionListener(buttonListener);
		behindButton[0].setActionCommand("Ha");
		behindGroup.add(behindButton[0]);
		add(behindButton[0]);
		
		behindButton[1] = new JRadioButton("Knopf 'Hinten' ein");
		behindButton[1].setBounds(10+200,(20+60+30+30+10),200,22);
		behindButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.behind){behindButton[1].setSelected(true);}else{behindButton[1].setSelected(false);}
		behindButton[1].addActionListener(buttonListener);
		behindButton[1].setActionCommand("He");
		behindGroup.add(behindButton[1]);
		add(behindButton[1]);
				
		gesprAnt = new JCheckBox("Gesprochene Antworten");
		gesprAnt.setBounds(10,(20+60+30+30+30+10),200,22);
		gesprAnt.setBackground(Color.LIGHT_GRAY);
		// The selection is set before the item listener is added; with the listener already
		// attached, setSelected(true) would fire itemStateChanged and flip oral to the opposite
		// value.
		gesprAnt.setSelected(KognitiveStrategien.oral);
		gesprAnt.addItemListener(myListener);
		add(gesprAnt);

		geschrAnt = new JCheckBox("Geschriebene Antworten");
		geschrAnt.setBounds(10+200,(20+60+30+30+30+10),200,15);
		geschrAnt.setBackground(Color.LIGHT_GRAY);
		geschrAnt.setSelected(KognitiveStrategien.written);
		geschrAnt.addItemListener(myListener);
		add(geschrAnt);
		
		//Time until the spontaneous reaction of the program:
		textLabel =
				new JLabel("Zeit bis zur Spontanreaktion des Programms:");
			// The label sits at y = 220, just above the first row of time buttons at y = 240 and
			// the second at y = 260.
			textLabel.setBounds(15,(20+60+8+30+46+46+10),300,15);
			textLabel.setForeground(Color.BLACK);
			add(textLabel);			
		timeButton[0] = new JRadioButton("30 Sekunden");
		// First row of the time choices: 30 seconds, 1 minute and 2 minutes at y = 240.
		timeButton[0].setBounds(10,(20+60+20+30+46+46+18),200,22);
		timeButton[0].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.spontan == 30){timeButton[0].setSelected(true);}else{timeButton[0].setSelected(false);}
		timeButton[0].addActionListener(buttonListener);
		timeButton[0].setActionCommand("dS");
		timeGroup.add(timeButton[0]);
		add(timeButton[0]);
			
		timeButton[1] = new JRadioButton("1 Minute");
		timeButton[1].setBounds(10+200,(20+60+20+30+46+46+18),200,22);
		timeButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.spontan == 60){timeButton[1].setSelected(true);}else{timeButton[1].setSelected(false);}
		timeButton[1].addActionListener(buttonListener);
		timeButton[1].setActionCommand("eM");
		timeGroup.add(timeButton[1]);
		add(timeButton[1]);
		
		timeButton[2] = new JRadioButton("2 Minuten");
		timeButton[2].setBounds(10+400,(20+60+20+30+46+46+18),200,22);
		timeButton[2].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.spontan == 120){timeButton[2].setSelected(true);}else{timeButton[2].setSelected(false);}
		timeButton[2].addActionListener(buttonListener);
		timeButton[2].setActionCommand("zM");
		timeGroup.add(timeButton[2]);
		add(timeButton[2]);
					
		timeButton[3] = new JRadioButton("3 Minuten");
		// The extra 20 puts the second row (3 minutes, 5 minutes, none) at y = 260.
		timeButton[3].setBounds(10,(20+60+20+30+20+46+46+18),200,22);
		timeButton[3].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.spontan == 180){timeButton[3].setSelected(true);}else{timeButton[3].setSelected(false);}
		timeButton[3].addActionListener(buttonListener);
		timeButton[3].setActionCommand("dM");
		timeGroup.add(timeButton[3]);
		add(timeButton[3]);
				
		timeButton[4] = new JRadioButton("5 Minuten");
		timeButton[4].setBounds(10+200,(20+60+20+30+20+46+46+18),200,22);
		timeButton[4].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.spontan == 300){timeButton[4].setSelected(true);}else{timeButton[4].setSelected(false);}
		timeButton[4].addActionListener(buttonListener);
		timeButton[4].setActionCommand("fM");
		timeGroup.add(timeButton[4]);
		add(timeButton[4]);
		
		timeButton[5] = new JRadioButton("keine Spontanreaktionen");
		timeButton[5].setBounds(10+400,(20+60+20+30+20+46+46+18),200,22);
		timeButton[5].setBackground(Color.LIGHT_GRAY);
		// With 32767, MyThread waits 32767*1000 ms, about nine hours, before a spontaneous
		// reaction; the product still fits into an int.
		if (KognitiveStrategien.spontan == 32767){timeButton[5].setSelected(true);}else{timeButton[5].setSelected(false);}
		timeButton[5].addActionListener(buttonListener);
		timeButton[5].setActionCommand("kS");
		timeGroup.add(timeButton[5]);
		add(timeButton[5]);
			
		//Decision to analyse the Solving:	
		analyseButton[0] = new JRadioButton("Nachbildung nicht analysieren");
		// The analysis, positive-answer and "Fertig" choices lie in rows at fixed y = 290, 320 and
		// 350.
		analyseButton[0].setBounds(10,290,250,22);
		analyseButton[0].setBackground(Color.LIGHT_GRAY);
		// Index 0 ("nicht analysieren") is selected when analyse is false.
		if (KognitiveStrategien.analyse){analyseButton[0].setSelected(false);}else{analyseButton[0].setSelected(true);}
		analyseButton[0].addActionListener(buttonListener);
		analyseButton[0].setActionCommand("na");
		analyseGroup.add(analyseButton[0]);
		add(analyseButton[0]);	
		
		analyseButton[1] = new JRadioButton("Nachbildung analysieren");
		analyseButton[1].setBounds(10+400,290,200,22);
		analyseButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.analyse){analyseButton[1].setSelected(true);}else{analyseButton[1].setSelected(false);}
		analyseButton[1].addActionListener(buttonListener);
		analyseButton[1].setActionCommand("aa");
		analyseGroup.add(analyseButton[1]);
		add(analyseButton[1]);
	
		//Decision on positive answers:	
		positiveButton[0] = new JRadioButton("Mit positiven Antworten");
		positiveButton[0].setBounds(10,320,200,22);
		positiveButton[0].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.positive){positiveButton[0].setSelected(true);}else{positiveButton[0].setSelected(false);}
		positiveButton[0].addActionListener(buttonListener);
		positiveButton[0].setActionCommand("mpA");
		positiveGroup.add(positiveButton[0]);
		add(positiveButton[0]);	
		
		positiveButton[1] = new JRadioButton("Ohne positive Antworten");
		positiveButton[1].setBounds(10+200,320,200,22);
		positiveButton[1].setBackground(Color.LIGHT_GRAY);
		// In this pair index 0 is the true option, the reverse of the analysis pair, so positive
		// false selects index 1.
		if (KognitiveStrategien.positive){positiveButton[1].setSelected(false);}else{positiveButton[1].setSelected(true);}
		positiveButton[1].addActionListener(buttonListener);
		positiveButton[1].setActionCommand("opA");
		positiveGroup.add(positiveButton[1]);
		add(positiveButton[1]);	

		//Decision on answering after the button "Fertig":	
		fertigButton[0] = new JRadioButton("Antworten nach Klicken auf den Knopf 'Fertig'");
		fertigButton[0].setBounds(10,350,350,22);
		fertigButton[0].setBackground(Color.LIGHT_GRAY);
		// Index 0 (answers only after "Fertig") is selected when done is true, index 1 (immediate
		// answers) when it is false.
		if (KognitiveStrategien.done){fertigButton[0].setSelected(true);}else{fertigButton[0].setSelected(false);}
		fertigButton[0].addActionListener(buttonListener);
		fertigButton[0].setActionCommand("mKF");
		fertigGroup.add(fertigButton[0]);
		add(fertigButton[0]);	
		
		fertigButton[1] = new JRadioButton("Sofortige Antworten");
		fertigButton[1].setBounds(10+400,350,200,22);
		fertigButton[1].setBackground(Color.LIGHT_GRAY);
		if (KognitiveStrategien.done){fertigButton[1].setSelected(false);}else{fertigButton[1].setSelected(true);}
		fertigButton[1].addActionListener(buttonListener);
		fertigButton[1].setActionCommand("oKF");
		fertigGroup.add(fertigButton[1]);
		add(fertigButton[1]);	

		// The same field is reused for all three buttons; each one is added to the panel before
		// the field is overwritten, so all three stay on screen.
		mainPanelButton = new JButton("Einstellungen individuell speichern…");
	    mainPanelButton.setBounds(10,400,300,25);
	    mainPanelButton.setBackground(Color.LIGHT_GRAY);
		mainPanelButton.setEnabled(true);
	    mainPanelButton.addActionListener(buttonListener);
	    mainPanelButton.setActionCommand("indspeich");
	    add(mainPanelButton);
	    
		mainPanelButton = new JButton("Individuelle Einstellungen einlesen…");
	    mainPanelButton.setBounds(10,430,300,25);
	    mainPanelButton.setBackground(Color.LIGHT_GRAY);
		mainPanelButton.setEnabled(true);
	    mainPanelButton.addActionListener(buttonListener);
	    mainPanelButton.setActionCommand("ineinles");
	    add(mainPanelButton);
		
		mainPanelButton = new JButton("Start");
	    // The Start button fills the block to the right of the save and load buttons, spanning
	    // both of their rows.
	    mainPanelButton.setBounds(402,400,170,55);
	    mainPanelButton.setBackground(Color.WHITE);
		mainPanelButton.setEnabled(true);
	    mainPanelButton.addActionListener(buttonListener);
	    mainPanelButton.setActionCommand("start");
	    add(mainPanelButton);

	} //END of MainPanel(...)

//Inner classes (listeners):
	class CheckBoxListener implements ItemListener {
		//Implementing ItemListener interface
		//"Changing Selection Criteria" (not a command!)
		public void itemStateChanged(ItemEvent e) {

		    // The flag is false only while the loading code sets the boxes, so programmatic
		    // changes do not reach the settings.
		    if (checkboxListenerActive) {
				Object source = e.getSource();
				if (source == gesprAnt) {
					// The flags are toggled rather than read from isSelected, so they stay correct
					// only while field and box match; the initialization before addItemListener
					// and the guard flag keep them matched.
					KognitiveStrategien.oral = !KognitiveStrategien.oral;
				}
				if (source == geschrAnt) {
					KognitiveStrategien.written = !KognitiveStrategien.written;
				}
				//Mindestens eine Antwortart muss gewaehlt bleiben:
				if (!KognitiveStrategien.oral & !KognitiveStrategien.written) {
					KognitiveStrategien.oral = true;
					// setSelected fires a nested event for gesprAnt: it flips oral to false, finds
					// both false again, sets oral back to true, and the second setSelected fires
					// nothing because the box is already selected, so oral ends true and checked.
					gesprAnt.setSelected(true);
				}
			}
		}
	}

	class ButtonListener implements ActionListener {
	  	//Implementing ActionListener interface
		//Enthaelt Eingabemoeglichkeiten von MainPanel

	  	public void actionPerformed(ActionEvent event) {
			// Every case either writes one settings field or runs the save, load or start routine;
			// commands without a case are ignored.
			String cmd = event.getActionCommand();
      	
//Niveau buttons
			switch (cmd) {
				case "niv1":
					KognitiveStrategien.niv = 1;
					break;
				case "niv2":
					KognitiveStrategien.niv = 2;
					break;
				case "niv3":
					KognitiveStrategien.niv = 3;
					break;
				case "niv4":
					KognitiveStrategien.niv = 4;
					break;
				case "niv5":
					KognitiveStrategien.niv = 5;
					break;
				case "niv6":
					KognitiveStrategien.niv = 6;
					break;
				case "niv7":
					KognitiveStrategien.niv = 7;
					break;
				case "niv8":
					KognitiveStrategien.niv = 8;
					break;
				case "niv9":
					KognitiveStrategien.niv = 9;
					break;

//## Protocol #############################################
			case "nP":      //Kein Protokoll ist gewählt:
				KognitiveStrategien.prot = 0;
				break;
			  case "kP":   //Kurzprotokoll ist gewählt:
					KognitiveStrategien.prot = 1;
			    break;
		  	case "aP":  //Ausfuehrliches Protokoll ist gewaehlt:
					KognitiveStrategien.prot = 2;
		      	break;

//## Turn ############################################
			case "oD":  //Ohne Drehung ist gewählt:
				KognitiveStrategien.turn = false;
			    break;
		    case "mD":  //Mit Drehung ist gewählt:
				KognitiveStrategien.turn = true;
			    break;

//## Behind ###########################################
			case "Ha":  //"Hinten" wird nicht angezeigt:
				KognitiveStrategien.behind = false;
			    break;
			 case "He":  //"Hinten" wird angezeigt:
				KognitiveStrategien.behind = true;
		    	break;


//## Spontaneous Reaction #########################################

			case "dS":  //30 s
				// spontan is kept in seconds; MyThread multiplies it by 1000 to compare with
				// milliseconds.
				KognitiveStrategien.spontan = 30;
			    break;
		    case "eM":  //  1 Minute
				KognitiveStrategien.spontan = 60;
			    break;	
		    case "zM":  //  2 Minuten
				KognitiveStrategien.spontan = 120;
			    break;	
		    case "dM":  //  3 Minuten
				KognitiveStrategien.spontan = 180;
			    break;	
		    case "fM":  //  5 Minuten
				KognitiveStrategien.spontan = 300;
			    break;	
		    case "kS":  //  Keine Spontanreaktionen
				KognitiveStrategien.spontan = 32767;
			    break;


//## Analyse Button ###################################
			case "na":  //"Nicht analysieren" wird ausgewählt:
				KognitiveStrategien.analyse = false;
			    break;
			case "aa":  //"Analysieren" wird ausgewählt:
				KognitiveStrategien.analyse = true;
			    break;

//## Positive Button ###################################
			case "mpA":  //"Mit positiven Antworten" wird ausgewählt:
				KognitiveStrategien.positive = true;
			    break;
			case "opA":  //"Ohne positive Antworten" wird ausgewählt:
				KognitiveStrategien.positive = false;
			    break;

//## Fertig Button ###################################
			case "mKF":  //"Mit Knopf Fertig" wird ausgewählt:
				KognitiveStrategien.done = true;
			    break;
			case "oKF":  //"Ohne Knopf Fertig" wird ausgewählt:
				KognitiveStrategien.done = false;
				break;

//## Personal Data #####################################
			case "indspeich": {
				// The invisible frame only serves as the owner of the dialog and is disposed as
				// soon as the dialog returns.
				JFrame unsichtbarWindow = new JFrame();
				unsichtbarWindow.setVisible(false);

				//File dialog:
				FileDialog file = new FileDialog(unsichtbarWindow, "Individuelle Einstellungen", FileDialog.SAVE);
				file.setFile("");
				// FileDialog is modal, so setVisible(true) blocks here until the user confirms or
				// cancels.
				file.setVisible(true);
				unsichtbarWindow.dispose();

				// getFile() is null when the dialog was cancelled; then nothing is written.
				if (file.getFile() != null) {
					String indEinstPathNameString = file.getDirectory() + file.getFile();
					//Dateiendung nur im Dateinamen, nicht im Verzeichnis abschneiden:
					if (file.getFile().contains(".")) {
						// The search for the dot starts where the file name begins, so dots in
						// directory names are skipped: "/a.b/profil.txt" becomes "/a.b/profil",
						// and "x.y.z" is cut at its first dot to "x".
						int runner = indEinstPathNameString.indexOf(".", indEinstPathNameString.length() - file.getFile().length());
						indEinstPathNameString = indEinstPathNameString.substring(0, runner);
					}
					// Any chosen name ends up with the .TkSi suffix, e.g. "profil.txt" gives
					// "profil.TkSi", which is also the suffix the load dialog filters for.
					indEinstPathNameString = indEinstPathNameString + ".TkSi";
					File indEinstOutPathName = new File(indEinstPathNameString);

					boolean erfolg;

					// try-with-resources closes the writer even after an error, and an error while
					// closing also reaches the catch below.
					try (BufferedWriter profilWriter = new BufferedWriter(new FileWriter(indEinstOutPathName))) {

						// The write order defines the file format that the load branch reads back:
						// niv, prot, turn, behind, oral, written, spontan, analyse, positive,
						// done, each followed by a space, e.g. "3 1 0 1 1 0 60 1 1 0 ".
						profilWriter.write(KognitiveStrategien.niv + " ");

						profilWriter.write(KognitiveStrategien.prot + " ");

						int helpVar;
						// Boolean settings are stored as 0 for false and 1 for true.
						if (!KognitiveStrategien.turn) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						if (!KognitiveStrategien.behind) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						if (!KognitiveStrategien.oral) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						if (!KognitiveStrategien.written) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						profilWriter.write(KognitiveStrategien.spontan + " ");

						if (!KognitiveStrategien.analyse) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						if (!KognitiveStrategien.positive) {
							helpVar = 0;
						} else {
							helpVar = 1;
						}
						profilWriter.write(helpVar + " ");

						// The branches are in the other order here, but the mapping is the same: 1
						// for true, 0 for false.
						if (KognitiveStrategien.done) {
							helpVar = 1;
						} else {
							helpVar = 0;
						}
						profilWriter.write(helpVar + " ");
						// Set only after the last write; if closing the file then fails, the catch
						// resets it to false.
						erfolg = true;
					} catch (IOException e) {
						System.err.println("Konnte Datei nicht erstellen");
						erfolg = false;
					}

					// Only a failure is reported to the user; a successful save gives no message.
					if (!erfolg) {
						JOptionPane.showMessageDialog(null,
								"Die individuellen Einstellungen konnten nicht abgespeichert werden.");
					}
				}
				break;
			}
				
			case "ineinles": {
				//File dialog:
				JFrame unsichtbarWindow = new JFrame();
				unsichtbarWindow.setVisible(false);
				FileDialog file = new FileDialog(unsichtbarWindow, "Individuelle Einstellungen", FileDialog.LOAD);
				// The filter keeps only names ending in "TkSi"; the comparison is case-sensitive,
				// and names written by the save branch always match it.
				file.setFilenameFilter(new FilenameFilter() {
					String[] extensions = {"TkSi"};      //individuelle Einstellungen
					public boolean accept(File dir, String name) {
						for (String extension : extensions) {
						    if (name.endsWith(extension)) {
						    	return true;
						    }
						}
						return false;
					}
				});
				file.setVisible(true);
				unsichtbarWindow.dispose();

				
				// As with saving, a cancelled dialog leaves every setting unchanged.
				if (file.getFile() != null) {
					String indEinstPathNameString = file.getDirectory() + file.getFile();

					File indEinstInPathName = new File(indEinstPathNameString);
					boolean erfolg;
					try (BufferedReader br = new BufferedReader(new FileReader(indEinstInPathName))) {
				        int helpVar = 0;
				        int wert;

				        // StreamTokenizer reads numbers into nval as a double, and each cast to
				        // int truncates any fraction.
				        StreamTokenizer st = new StreamTokenizer(br);
				        
				        // A token of another type, or the end of the file, leaves the field at its
				        // current value; reaching the end raises no exception, so a short file
				        // still counts as read.
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: KognitiveStrategien.niv = (int) st.nval; break;
			            }
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: KognitiveStrategien.prot = (int) st.nval; break;
			            }
				        // helpVar is reused for all flags, so if a flag token is not a number, the
				        // flag takes the value of the previous flag (or 0 for turn).
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.turn = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.behind = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.oral = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.written = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: KognitiveStrategien.spontan = (int) st.nval; break;
			            }
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.analyse = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
			            case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
			            }
				        KognitiveStrategien.positive = (helpVar != 0);
				        wert = st.nextToken();
				        switch (wert) {
				        case StreamTokenizer.TT_NUMBER: helpVar = (int) st.nval; break;
				        }
				        // done is true only for exactly 1, while the other flags are true for any
				        // non-zero value; a stored 2 makes done false but would make analyse true.
				        KognitiveStrategien.done = (helpVar == 1);
				        // In this branch erfolg ends true only when reading failed, the reverse of
				        // its meaning in the save branch.
				        erfolg = false;
				    }
				    catch (IOException e) {
				       erfolg = true;
				    }
				    if (erfolg){
				    	JOptionPane.showMessageDialog(null
								, "Die individuellen Einstellungen konnten nicht eingelesen werden.");
					}
				    else {
						// doClick selects the button and fires ButtonListener, which writes the
						// same value back; this expects niv from 1 to 9 and prot from 0 to 2, as
						// the save branch writes them.
						niveauButton[(KognitiveStrategien.niv-1)].doClick();
						protocolButton[(KognitiveStrategien.prot)].doClick();
						if (!KognitiveStrategien.turn)
							 turnButton[0].doClick();
						else turnButton[1].doClick();
						if (!KognitiveStrategien.behind)
							 behindButton[0].doClick();
						else behindButton[1].doClick();
						// Without the guard, setSelected would fire the toggling listener: a
						// loaded oral of true on an unchecked box would be flipped back to false.
						checkboxListenerActive = false; 
						gesprAnt.setSelected(KognitiveStrategien.oral);
						geschrAnt.setSelected(KognitiveStrategien.written);
    					checkboxListenerActive = true;
						// A spontan value other than the six listed clicks no button: the field
						// keeps the loaded value and the earlier time button stays selected.
						switch (KognitiveStrategien.spontan) {
							case 30  : timeButton[0].doClick();
								break;
							case 60  : timeButton[1].doClick();
								break;
							case 120 : timeButton[2].doClick();
								break;
							case 180 : timeButton[3].doClick();
								break;
							case 300 : timeButton[4].doClick();
								break;
							case 32767 : timeButton[5].doClick();
								break;
						}
						if (!KognitiveStrategien.analyse) analyseButton[0].doClick(); //"Nicht analysieren"
						else                              analyseButton[1].doClick(); //"Analysieren"
						// The positive pair has its true option at index 0, so false clicks index
						// 1.
						if (!KognitiveStrategien.positive) positiveButton[1].doClick(); //"Ohne positive Antworten"
						else                              positiveButton[0].doClick(); //"Mit positiven Antworten"
						if (KognitiveStrategien.done) fertigButton[0].doClick(); 	//"Mit Knopf Fertig"
						else                         fertigButton[1].doClick(); 	//"Ohne Knopf Fertig"
					}
				} //of if (file.getFile() != null)
				break;
			} //of ineinles:

//## Start Button Pressed ###################################

			case "start": {

				// Every error counter is cleared, so each training run starts counting from zero.
				for (int m = 0; m < Fertig.errorCount.length; m++) {
					for (int b = 0; b < Fertig.errorCount[m].length; b++) {
						Fertig.errorCount[m][b] = 0;
					}
				}

//Einstellung der Modellgroesse TkSPanel.vf (TkS = TkSPanel)

			//Bildschirmaufloesung bestimmen:
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				// The width and height are checked separately, so the smaller side relative to its
				// threshold decides the model size.
				int screenX = (int) screenSize.getWidth();  //Bildschirmbreite
				int screenY = (int) screenSize.getHeight(); //Bildschirmhoehe

			//Bildschirmaufloesung ist default (sozusagen normal):
				TkSPanel.vf = 13;

			//Bildschirmaufloesung ist zu klein:
				if((screenX<1480)|(screenY<960))   {TkSPanel.vf = 12;}
				// The checks run from largest to smallest threshold and each later match
				// overwrites the earlier one, in steps of 114 px width and 74 px height. For
				// 1280x800: below 1366 gives 11, height 800 below 812 gives 10, and neither 1138
				// nor 738 is undercut, so vf ends at 10.
				if((screenX<1366)|(screenY<886))   {TkSPanel.vf = 11;}
				if((screenX<1252)|(screenY<812))   {TkSPanel.vf = 10;}
				if((screenX<1138)|(screenY<738))   {TkSPanel.vf =  9;}
				if((screenX<1024)|(screenY<664))   {TkSPanel.vf =  8;}
				if((screenX<910)|(screenY<590))    {TkSPanel.vf = 7;
				}
				if((screenX<796)|(screenY<516))    {TkSPanel.vf = 6;
				}
				if ((screenX<682)|(screenY<442))   {TkSPanel.vf = 5;
				}

				// The model is chosen before the protocol is written, so modSet already holds the
				// first model for the entry below.
				TkSPanel.chooseNewMod(true);				//waehlt das 1. Modell (TkSPanel.modSet)
				// If the protocol is off, or the dialog is cancelled, protOutPathName stays null, and
				// writeProt then writes nothing, not even into the protocol of an earlier training.
				protOutPathName = null;
				// The file dialog appears only if a protocol was requested; otherwise
				// protOutPathName stays null.
				if (KognitiveStrategien.prot != 0) {
					newProtocol();
				}
				// The protocol reports vf-4, so vf 13 is logged as 9 and vf 5 as 1.
				writeProt("\\par Bildschirmgrösse: "+(TkSPanel.vf-4), false);
				writeProt("\\par ", false);
				writeProt("\\par \\plain\\f3\\fs24\\i Training auf dem "+KognitiveStrategien.niv+". Niveau \\plain\\f5\\fs20", false);
				writeProt("\\par ", false);
				writeProt("\\par 1. Modell: "+TkSPanel.modSet, false);			
				writeProt("\\par ", false);

				// A new window is created on every Start and is not reused.
				tksWindow = new JFrame();
				tksWindow.setLocation(0, 0);
				tksWindow.setExtendedState(JFrame.MAXIMIZED_BOTH);
				// setUndecorated must be called before the frame becomes displayable, so it
				// precedes setVisible.
				tksWindow.setUndecorated(true);

			//Laden des TkSPanels in tksWindow:
				tksWindow.add(new TkSPanel());
				tksWindow.setVisible(true);
				// The flag must be true before the thread starts, because MyThread leaves its loop
				// at once while it is false.
				notYetSignal = true;

			//Timer fuer die spontane Reaktion starten:
				startCountTime = Calendar.getInstance().getTimeInMillis();
				Fertig.performance = 0;

			//Uhr fuer Aufgabenloesung laeuft jetzt:
				TkSPanel.solutTime = Calendar.getInstance().getTimeInMillis();

				// A new thread is started on each Start; it runs until notYetSignal turns false.
				MyThread thread = new MyThread();
				thread.start();

				break;
			}
			}
		}
  	}
  
  	/**
  	 * Watches for a missing reaction: it polls the clock and triggers the spontaneous reaction of
  	 * the program once spontan seconds have passed since startCountTime.
  	 */
  	public class MyThread extends Thread {
  		//This is a method which is executed in the background
  		//It is an inner class which controls the behaviour of the program
  		//if no answer is given (= no button pressed, no listener in action)
  		
  		public void run() {
  			// The loop polls continuously without pausing until another part of the program clears
  			// notYetSignal.
  			while (notYetSignal) {
  				long idleCountTime = Calendar.getInstance().getTimeInMillis(); //ms
  				// With spontan 60 the condition becomes true once more than 60000 ms have passed
  				// and timerActive is set.
  				if (((idleCountTime - startCountTime) > (KognitiveStrategien.spontan*1000)) & (timerActive)) {
  					// startCountTime is reset before the reaction, so with no answer the reaction
  					// repeats every spontan seconds.
  					startCountTime = Calendar.getInstance().getTimeInMillis();
  					Fertig.evaluateResp(true, true);
  				}
  			}
  		}
  	}
  
  
//#################################################################################################### 
              //Direkt nach dem Klicken des Knopfes "Start" abzuarbeitende Routine:	
			//Protokolldatei vorbereiten:
 
  	public void newProtocol () {
		// The invisible frame only owns the dialog and is disposed once the dialog returns.
		JFrame unsichtbarWindow = new JFrame();
		unsichtbarWindow.setVisible(false);

		//Datieren der Datei (Ergaenzung im Namen der .rtf-Datei).
		//Datum und Ausgangsdatei festlegen:
		DateFormat formater1 = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss");
		Calendar cal = Calendar.getInstance();
		// The time is taken before the dialog opens, so the file name records when the protocol
		// was requested, not when the user confirmed.
		remainDate = cal.getTime();

		//File dialog:
		FileDialog file = new FileDialog(unsichtbarWindow, "Protokolle", FileDialog.SAVE);
		file.setFile("");
		file.setVisible(true);
		unsichtbarWindow.dispose();
		// The path is joined before the cancel check but used only inside the branch below.
		String shortPathNameString = file.getDirectory() + file.getFile();//final path name:
		if (file.getFile() != null) {
			//Dateiendung durch Datum und .rtf ersetzen:

			String protOutPathNameString;
			// The extension is cut off as in the save branch: the dot is searched only within the
			// file name.
			if (file.getFile().contains(".")) {
				int runner = shortPathNameString.indexOf(".", shortPathNameString.length() - file.getFile().length());
				shortPathNameString = shortPathNameString.substring(0, runner);
			}
			// The file name is the chosen base name, then the date and time in the pattern
			// yyyy.MM.dd-HH.mm.ss, then ".rtf".
			protOutPathNameString = shortPathNameString+formater1.format(remainDate)+".rtf";
			protOutPathName = new File(protOutPathNameString);
			//Einleitende Protokolleintraege:
			writeProt("{\\rtf1\\ansi\\ansicpg1252\\deff0\\deftab720{\\fonttbl{\\f0\\fswiss MS Sans Serif;}{\\f1\\froman\\fcharset2 Symbol;}{\\f2\\fmodern\\fprq1 Fixedsys;}{\\f3\\fmodern\\fprq1 FixedSys;}{\\f4\\fswiss\\fprq2 MS Sans Serif;}{\\f5\\fmodern COURIER;}{\\f6\\fmodern\\fprq1 COURIER;}{\\f7\\fmodern\\fprq1 Courier;}{\\f8\\fswiss\\fprq2 MS Sans Serif;}{\\f9\\fswiss\\fprq2 System;}}", false);
			writeProt("{\\colortbl\\red0\\green0\\blue0;}", false);
			writeProt("\\deflang2055\\pard\\plain\\f5\\fs20", false);
			writeProt("\\par \\plain\\f3\\fs28\\b Training kognitiver Strategien\\plain\\f5\\fs20", false);
			writeProt("\\par", false);
			writeProt("\\par Neues Protokoll angelegt (Version 3.1.0): ", false);
			// In RTF a backslash starts a control word, so a Windows path is written with forward
			// slashes to keep it readable as text.
			if (protOutPathNameString.contains("\\")) {
				protOutPathNameString = protOutPathNameString.replace("\\","/");
			}
			writeProt(protOutPathNameString, false);	
			writeProt("\\par", false);

			// Enables the one-time error message in writeProt.
			newProt = true;
			// The first timed entry measures its time difference from this moment.
			remainTime = Calendar.getInstance().getTime();
		}
	}
	
/**
 * Appends one piece of RTF text to the protocol file; with zeit true it first writes the clock
 * time and the tenths of a second since the previous timed entry.
 */
public static void writeProt(String protText, boolean zeit) {
	//zeit = true: Uhrzeit und Zeitdifferenz voranstellen

	Date time = Calendar.getInstance().getTime();
	// Produces text such as "14 Uhr 05 Minute(n) 09 Sekunde(n)".
	DateFormat formater = new SimpleDateFormat("HH 'Uhr' mm 'Minute(n)' ss 'Sekunde(n)'");
	long diffTime;
		
	Writer fileWriter = null;

	if (protOutPathName != null) {
	    try	{
	    	//append = true
	    	fileWriter = new FileWriter(protOutPathName, true);

		    if (zeit) {
//Zeitkontrolle: wann die Handlungen waehrend der Simulation tatsaechlich geschehen:
		    	fileWriter.write("\\par "+formater.format(time));
		    	// remainTime is always set when protOutPathName is, since newProtocol sets both
		    	// together.
		    	diffTime = time.getTime() - remainTime.getTime();
//in Zehntelsekunden:
		    	fileWriter.write(" - Zeitdifferenz: "+Math.round(diffTime/100L)+" Zehntelsekunde(n)");
		    	// The next time difference is measured from this entry.
		    	remainTime = time;
		    }
		    fileWriter.write(protText);
	    }
	    catch(IOException ex) {
	    	// Only the first failure after a new protocol shows a message; later failures are
	    	// silent.
	    	if (newProt) {
 				newProt = false;
			    JOptionPane.showMessageDialog(null
	 				, "Es werden keine Protokolleinträge vorgenommen.");
			}
		}
	    finally	{
	    	 // The writer is closed even after a write error, and an error during closing is
	    	 // ignored.
	    	 if (fileWriter != null) {
	        	  try {
			          fileWriter.close();
			      } catch (IOException ignored) {}
	       }
	    }
	}
}
  

}
