/*
 * Starts the program by opening a fixed-size settings frame that hosts a MainPanel, and keeps
 * public static settings, counters and German text tables that any class in the package can read
 * or change. Closing the frame goes through beenden, and so does the platform Quit command where
 * the platform supports it. beenden runs Fertig.statistics, appends "}" through
 * MainPanel.writeProt and then ends the JVM. The platform About command calls handleAbout, which
 * refills one shared modal dialog with a fresh AboutPanel. That panel's OK button disposes the
 * same dialog, so the next request starts again from a hidden, non-displayable window.
 */
package tks;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitResponse;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KognitiveStrategien {
    
    public static int niv=1;
    public static int prot=0;
    public static boolean turn=false;
    public static boolean behind=false;
    public static boolean behindChoosen=false;
    public static boolean oral=true;
    public static boolean written=false;
    public static int spontan=60;
    public static boolean analyse=false;
    public static boolean positive=true;
    public static boolean done=true;
    public static boolean unSpont=false;

    /**
     * Both tables hold ten entries with zero in slot 0, so values 1 through 9 can index them
     * directly without subtracting one; niv starts at 1, the first non-zero slot.
     */
    public static int listLaenge[]={0,2,3,4,4,5,5,5,7,7};
    public static int nivLaenge[]={0,33,140,354,427,600,242,1438,506,1275};
    public static List<String> usans = new LinkedList<String>();
    /**
     * A single dialog is reused for every About request, and handleAbout puts a new AboutPanel in
     * place of the last one each time it runs.
     */
    public static JDialog aboutWindow = new JDialog();


    /**
     * Has no initializer, so it stays null until some code assigns a message; readers must not
     * assume text is present.
     */
    public static String feedBackText;
    /**
     * Slot 0 is empty, so the messages for errors 1 to 44 sit at the same index as the numbered
     * label in errortext, such as slot 1 for a colour that is not in the model. The later entries
     * hold praise, the steps of a demonstrated solution and closing remarks. Inserting or removing
     * an entry shifts every later index, so the two arrays must stay in step.
     */
    public static String feedBackTexte[]={"",
	"Du hast eine Farbe gewählt, die im Modell nicht vorkommt.",
	"Die Grösse des ausgeschnittenen Teils der weissen Schablone ist nicht richtig.",
	"Die Grösse des ausgeschnittenen Teils der roten Schablone ist nicht richtig.",
	"Die Farbe der Schablone mit dem ausgeschnittenen, auf der Seite liegenden Quadrat ist falsch.",
	"Die Farbe der Schablone mit dem schrägen Kreuz ist falsch.",
	"Die Richtung des ausgeschnittenen Quadrats der weissen Schablone ist falsch.",
	"Die Richtung des ausgeschnittenen Kreuzes der roten Schablone ist falsch.",
	"Farbe und Richtung der Schablone mit dem ausgeschnittenen Kreuz sind falsch.",
	"Du hast ein Sechseck und nicht ein Achteck nachgebildet.",
	"Du hast ein Achteck und nicht ein Sechseck nachgebildet.",
	"Die Richtung des Dreiecks der grünen Schablone ist falsch.",
	"Du hast ein auf der Spitze stehendes Quadrat gewählt anstelle eines Dreiecks.",
	"Du hast ein Dreieck gewählt anstelle eines auf der Spitze stehenden Quadrats.",
	"Du hast die Farben verdreht.",
	"Die rote und die grüne Schablone mit dem ausgeschnittenen Kreuz sind nicht in der richtigen Reihenfolge.",
	"Man muss immer mit einer nicht ausgeschnittenen Schablone beginnen.",
	"Die nicht ausgeschnittenen Schablonen können nur zuunterst verwendet werden.",
	"Es gibt eine Schablone, die von einer anderen völlig verdeckt wird. Man sieht sie deshalb nicht.",
	"Du hast die Schablonen in der umgekehrten Reihenfolge gewählt. Die Schablone, die zuunterst sein sollte, ist zuoberst.",
	"Die unterste Schablone hat nicht die richtige Farbe.",
	"Alle gewählten Schablonen sind richtig, aber sie sind nicht in der richtigen Reihenfolge.",
	"Du hast eine Schablone auf eine andere der gleichen Farbe gelegt. Deshalb sieht man sie nicht.",
	"In deiner Nachbildung gibt es zu wenig Schablonen.",
	"In deiner Nachbildung gibt es zu viele Schablonen.",
	"Anstelle der weissen Schablone mit dem Sechseck solltest du die weisse Schablone mit dem grossen, auf der Seite liegenden Quadrat wählen.",
	"Anstelle der Schablone mit dem auf der Spitze stehenden Quadrat solltest du die weisse Schablone mit dem kleinen Quadrat wählen.",
	"Anstelle der Schablone mit dem Sechseck solltest du die weisse Schablone mit dem kleinen ausgeschnittenen Quadrat wählen.",
	"Anstelle der weissen Schablone mit dem kleinen Quadrat solltest du die Schablone mit dem auf der Spitze stehenden Quadrat wählen.",
	"Anstelle der weissen Schablone mit dem Sechseck solltest du die Schablone mit dem auf der Spitze stehenden Quadrat wählen.",
	"Anstelle der weissen Schablone mit dem grossen, auf der Seite liegenden Quadrat solltest du die weisse Schablone mit dem Sechseck wählen.",
	"Anstelle der weissen Schablone mit dem kleinen ausgeschnittenen Quadrat solltest du die Schablone mit dem Sechseck wählen.",
	"Anstelle der weissen Schablone mit dem auf der Spitze stehenden Quadrat solltest du die Schablone mit dem Sechseck wählen.",
	"Anstelle der roten Schablone mit dem schrägen Kreuz solltest du die rote Schablone mit dem grossen geraden Kreuz wählen.",
	"Anstelle der roten Schablone mit dem grossen Kreuz solltest du die rote Schablone mit dem kleinen schrägen Kreuz wählen.",
	"Anstelle der Schablone mit dem Dreieck solltest du die Schablone mit dem Kreis wählen.",
	"Anstelle der grünen Schablone mit dem Kreuz solltest du die Schablone mit dem Kreis wählen.",
	"Anstelle der grünen Schablone mit dem Kreis solltest du die Schablone mit dem Dreieck wählen.",
	"Anstelle der grünen Schablone mit dem schrägen Kreuz solltest du die Schablone mit dem Dreieck wählen.",
	"Anstelle der grünen Schablone mit dem Kreis solltest du die grüne Schablone mit dem schrägen Kreuz wählen.",
	"Anstelle der Schablone mit dem Dreieck solltest du die grüne Schablone mit dem schrägen Kreuz wählen.",
	"Denke zuerst gut nach und wähle nachher die Schablonen, die du brauchst.",
	"Was du bis jetzt gemacht hast, ist richtig. Mach weiter!",
	"Bis jetzt hast du keine einzige Schablone gewählt. Versuche das Modell nachzubilden.",
	"Deine Nachbildung entspricht nicht genau dem Modell.",
	"Deine Nachbildung ist richtig.",
	"Deine Nachbildung entspricht genau dem Modell.",
	"Du arbeitest sehr gut.",
	"Das ist genau, was du tun sollst.",
	"Du arbeitest gut und sehr schnell.", 
	"Du arbeitest wirklich ganz toll.",
	"Um dieses Modell nachzubilden, klicke ich auf diese Schablone hier...",
	"...dann auf diese Schablone hier...",
	"...und dann klicke ich auf diese Schablone hier.",
	"...und dann klicke ich auf den Knopf 'Drehen'...",
	"Und dann klicke ich auf den Knopf 'Fertig'.",
	"Möchtest du, dass ich dir die Lösung zeige?",
	"Möchtest du die Lösung nochmals sehen?",
	"Dieses Modell ist schwierig. Ich zeige dir ein anderes.",
	"Jetzt darfst du die Modelle herstellen.",
	"Das ist alles."
    };
	
    /**
     * Labels for a statistics listing, 47 in all: slot 0 counts shown models, slots 1 to 44 name
     * the errors numbered as in feedBackTexte, and slots 45 and 46 count shown solutions and
     * spontaneous reactions. The labels are padded with trailing spaces so that their values line
     * up.
     */
    public static String errortext[]={"Anzahl gezeigter Modelle           ",
	" 1. Nicht vorkommende Farbe        "," 2. Grösse weiss falsch            "," 3. Grösse rot falsch              ",
	" 4. Farbe Quadrat [] falsch        "," 5. Farbe Kreuz falsch             "," 6. Richtung Quadrat falsch        ",
	" 7. Richtung Kreuz falsch          "," 8. Farbe und Richtung falsch      "," 9. Sechseck anstatt Achteck       ",
    "10. Achteck anstatt Sechseck       ","11. Richtung Dreieck falsch        ","12. Quadrat ◊ anstatt Dreieck      ",
    "13. Dreieck anstatt Quadrat ◊      ","14. Verdrehte Farben               ","15. Reihenfolge Kreuze falsch      ",
    "16. Durchsichtige zuunterst        ","17. Undurchsichtige weiter oben    ","18. Verdeckte Schablone            ",
    "19. Umgekehrte Reihenfolge         ","20. Unterste falsche Farbe         ","21. Falsche Reihenfolge            ",
    "22. Gleiche Farbe                  ","23. Zu wenig Schablonen            ","24. Zu viele Schablonen            ",
    "25. Sechseck anstatt gr. Quadrat []","26. Quadrat ◊ anstatt kl. Quadrat  ","27. Sechseck anstatt kl. Quadrat   ",
    "28. Kl. Quadrat anstatt Quadrat ◊  ","29. Sechseck anstatt Quadrat ◊     ","30. Gr. Quadrat [] anstatt Sechseck",
    "31. Kl. Quadrat anstatt Sechseck   ","32. Quadrat ◊ anstatt Sechseck     ","33. Kl. schräges Kreuz anstatt gr. ",
    "34. Gr. Kreuz anstatt kl. schräges ","35. Dreieck anstatt Kreis          ","36. Grünes Kreuz anstatt Kreis     ",
    "37. Kreis anstatt Dreieck          ","38. Grünes Kreuz anstatt Dreieck   ","39. Kreis anstatt grünes Kreuz     ",
    "40. Dreieck anstatt grünes Kreuz   ","41. Gut nachdenken                 ","42. Unvollständig                  ",
    "43. Keine Schablone gewählt        ","44. Unspezifischer Fehler          ","Anzahl gezeigter Lösungen          ",
    "Anzahl spontaner Reaktionen        "
};
    /**
     * getResource returns null when about.gif is not on the classpath; AboutPanel resolves the
     * same resource again for its own drawing.
     */
    URL urlAbout = getClass().getClassLoader().getResource("about.gif");

    public static void main(String[] args) {
        // The screen size is read once to center the frame: on a 1920 x 1080 screen the 600 x 530
        // frame goes to (1920/2-300, 1080/2-265) = (660, 275).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int screenX = (int)d.getWidth();
        int screenY = (int)d.getHeight();
        // The About and Quit handlers are set only where the platform supports them (macOS);
        // elsewhere setting them would throw UnsupportedOperationException.
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.APP_ABOUT)) {
            desktop.setAboutHandler((AboutEvent e) -> handleAbout());
        }
        if (desktop != null && desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
            desktop.setQuitHandler((QuitEvent e, QuitResponse r) -> beenden());
        }

        JFrame mainWindow = new JFrame();
        mainWindow.setTitle("Einstellungen");
        mainWindow.setLocation(screenX/2-300,screenY/2-265);
        mainWindow.setSize(600,530);
        mainWindow.setResizable(false);
        mainWindow.setUndecorated(false);
        mainWindow.add(new MainPanel());
        // DO_NOTHING_ON_CLOSE leaves closing to the listener below, so a click on the close box
        // passes through beenden instead of the frame simply vanishing.
        mainWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mainWindow.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Disposing first hides the frame while beenden writes the statistics and the
                // closing protocol entry.
                mainWindow.dispose();
                beenden();
                System.exit(0);
            }
        });
        mainWindow.setVisible(true);
    }
    
    /**
     * Ends the program in a fixed order: statistics first, then the closing "}" passed to
     * MainPanel.writeProt with false as its second argument, and System.exit last, because nothing
     * placed after the exit call would run.
     */
    public static void beenden(){
        Fertig.statistics();
        MainPanel.writeProt("}",false);
        System.exit(0); 
    }
    
    /**
     * Centers the 376 x 240 dialog, for example at (772, 420) on a 1920 x 1080 screen.
     * setUndecorated works only while the dialog is not displayable, which holds on the first call
     * and after each dispose by the OK button. The modal setVisible call blocks the caller until
     * that dispose.
     */
    public static void handleAbout() { 
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int screenX = (int)d.getWidth();
        int screenY = (int)d.getHeight();
        aboutWindow.setLocation(screenX/2-188,screenY/2-120);
        aboutWindow.setSize(376,240);
        aboutWindow.setUndecorated(true);
        aboutWindow.setModal(true);

        // Removing the old content first keeps repeated About requests from stacking several
        // AboutPanels in the content pane.
        aboutWindow.getContentPane().removeAll();
        aboutWindow.add(new AboutPanel());
        aboutWindow.setVisible(true);
        
    }
    
    /**
     * Panel with a null layout whose absolute bounds are sized for the 376 x 240 dialog that
     * handleAbout builds.
     */
    public static class AboutPanel extends JPanel {
        URL urlAbout = getClass().getClassLoader().getResource("about.gif");
        private JLabel aboutText;
        private final JButton aboutButton;
        
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);

            // Light gray and white lines on the top and left, with dark gray on the bottom and
            // right at x 375 and y 239, form a raised bevel frame. Those two coordinates are the
            // last pixel column and row of the dialog.
            g.setColor(Color.LIGHT_GRAY);//hellgrau
            g.drawLine(0,0,374,0);
            g.drawLine(2,2,373,2);
            g.drawLine(0,1,0,238);
            g.drawLine(2,3,2,237);
            g.drawLine(2,237,373,237);
            g.drawLine(373,3,373,236); 


            g.setColor(Color.WHITE);//weiss
            g.drawLine(1,1,373,1);
            g.drawLine(1,2,1,237);
		
            g.setColor(Color.DARK_GRAY);//dunkelgrau
            g.drawLine(0,239,375,239);
            g.drawLine(375,0,375,238);

            // Toolkit.getImage may load the picture asynchronously, so passing this as the
            // ImageObserver lets the panel repaint once the data arrives; the image is scaled into
            // an 83 x 83 square at (40, 40).
            Image img = this.getToolkit().getImage(urlAbout);
            g.drawImage(img,40, 40,83,83,this);
        }
        
        public AboutPanel() {
            // With a null layout the setBounds rectangles below are the final positions, and no
            // layout manager moves or resizes them.
            setLayout(null);
            setBackground(Color.WHITE);

            // aboutText is reassigned for each line of text after the previous label is added. The
            // field ends up referring only to the last label, while all four labels stay in the
            // panel.
            aboutText = new JLabel(" Hans Muster");
            aboutText.setBounds(150, 50, 340, 20);
            aboutText.setFont(new Font("SansSerif", Font.PLAIN, 12));
            aboutText.setForeground(Color.BLACK);
            add(aboutText);
            
            aboutText = new JLabel(" Training kognitiver Strategien");
            aboutText.setBounds(150, 70, 340, 20);
            aboutText.setFont(new Font("SansSerif", Font.BOLD, 12));
            aboutText.setForeground(Color.BLACK);
            add(aboutText);

            aboutText = new JLabel(" Version 3.1.0, September 2020");
            aboutText.setBounds(150, 90, 340, 20);
            aboutText.setFont(new Font("SansSerif", Font.PLAIN, 12));
            aboutText.setForeground(Color.BLACK);
            add(aboutText);

            aboutText = new JLabel(" www.lernspiel.example");
            aboutText.setBounds(150, 120, 340, 20);
            aboutText.setFont(new Font("SansSerif", Font.PLAIN, 12));
            aboutText.setForeground(Color.BLACK);
            add(aboutText);

            aboutButton = new JButton("OK");
            // Bounds are x, y, width and height: 259 + 100 puts the button's right edge at 359,
            // inside the bevel frame drawn up to x 373.
            aboutButton.setBounds(259, 160, 100, 25);//x,y,d,h
            aboutButton.setFont(new Font("SansSerif", Font.PLAIN, 11));
            aboutButton.setBackground(Color.WHITE);
            // Disposing the shared dialog ends the modal setVisible call in handleAbout and makes
            // the dialog non-displayable again for the next request.
            aboutButton.addActionListener((ActionEvent e) -> {
                aboutWindow.dispose();
            });
            add(aboutButton);
            
        }
        
    }
 
}
