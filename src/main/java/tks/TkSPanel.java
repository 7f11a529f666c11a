/*
 * Runs the screen where the user rebuilds a stencil model. The panel paints the model as one
 * composite picture, a palette of fifteen stencil cells (cell 13 comes in four orientations) and a
 * build zone. The user stacks stencils with the mouse, the arrow keys and the side buttons. Each
 * placement or removal edits the shared list usans, where index 0 is the bottom layer and the last
 * entry is the top, then repaints, and placements also call evaluateResp. chooseNewMod fills
 * modSet with a random row of the level's table before a model starts. giveFeedBack plays or shows
 * a numbered message and counts it, and MyThread demonstrates the solution by moving the pointer
 * and filling usans step by step. vf must be set before a TkSPanel is built, because the image
 * fields read it during construction.
 */
package tks;

import static tks.Fertig.errorCount;
import static tks.Fertig.evaluateResp;
import static tks.Fertig.fdBack;
import static tks.Fertig.statistics;
import static tks.KognitiveStrategien.behind;
import static tks.KognitiveStrategien.behindChoosen;
import static tks.KognitiveStrategien.done;
import static tks.KognitiveStrategien.feedBackText;
import static tks.KognitiveStrategien.feedBackTexte;
import static tks.KognitiveStrategien.listLaenge;
import static tks.KognitiveStrategien.niv;
import static tks.KognitiveStrategien.nivLaenge;
import static tks.KognitiveStrategien.oral;
import static tks.KognitiveStrategien.prot;
import static tks.KognitiveStrategien.turn;
import static tks.KognitiveStrategien.unSpont;
import static tks.KognitiveStrategien.usans;
import static tks.KognitiveStrategien.written;
import static tks.MainPanel.niveauButton;
import static tks.MainPanel.notYetSignal;
import static tks.MainPanel.remainTime;
import static tks.MainPanel.startCountTime;
import static tks.MainPanel.timerActive;
import static tks.MainPanel.tksWindow;
import static tks.MainPanel.writeProt;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Most model and score state lives in static fields, so the static giveFeedBack and chooseNewMod
 * and the nested listeners share it without a panel reference. Those statics outlive a panel. A
 * new TkSPanel sees the modSet, dir13, modelNumber and counters left by the previous one, unless
 * the leaving path reset them.
 */
public class TkSPanel extends JPanel {

    /**
     * Every coordinate, size and font size in the panel is a multiple of vf plus a few pixels. The
     * stencil images are looked up by file names that embed vf, such as Stencil_10_3.gif for vf 10
     * and stencil 3. vf must hold its value before the constructor runs, because the image field
     * initialisers read it while the instance is built.
     */
    public static int vf;

    /**
     * Current orientation of stencil 13, from 0 to 3. A value of 0 draws img13 and places id 13;
     * values 1 to 3 use img113, img213 and img313 and place ids 113, 213 and 313. Rotation steps
     * it 0, 1, 2, 3, 0. The F1 key, Ctrl-click and the Drehen button refuse to rotate while any
     * variant of 13 is in usans.
     */
    public static int dir13 = 0;

    /**
     * Keyboard cursor for the arrow keys: 1 to 15 select a palette cell and 16 selects the build
     * zone. 0, or any other value, selects nothing, which paintComponent shows by drawing no
     * frame.
     */
    int howManyTabs = 0;

    /**
     * Each urlN/imgN pair resolves Stencil_<vf>_<N>.gif from the classpath and hands it to the
     * Toolkit, which loads image data asynchronously. drawImage passes this panel as the image
     * observer, so the panel repaints as the data arrives. The lookups happen once per instance,
     * so a later change of vf affects only panels built afterwards.
     */
    URL url1 = getClass().getClassLoader().getResource("Stencil_" + vf + "_1.gif");

    private final Image img1 = getToolkit().getImage(url1);

    URL url2 = getClass().getClassLoader().getResource("Stencil_" + vf + "_2.gif");

    private final Image img2 = getToolkit().getImage(url2);

    URL url3 = getClass().getClassLoader().getResource("Stencil_" + vf + "_3.gif");

    private final Image img3 = getToolkit().getImage(url3);

    URL url4 = getClass().getClassLoader().getResource("Stencil_" + vf + "_4.gif");

    private final Image img4 = getToolkit().getImage(url4);

    URL url5 = getClass().getClassLoader().getResource("Stencil_" + vf + "_5.gif");

    private final Image img5 = getToolkit().getImage(url5);

    URL url6 = getClass().getClassLoader().getResource("Stencil_" + vf + "_6.gif");

    private final Image img6 = getToolkit().getImage(url6);

    URL url7 = getClass().getClassLoader().getResource("Stencil_" + vf + "_7.gif");

    private final Image img7 = getToolkit().getImage(url7);

    URL url8 = getClass().getClassLoader().getResource("Stencil_" + vf + "_8.gif");

    private final Image img8 = getToolkit().getImage(url8);

    URL url9 = getClass().getClassLoader().getResource("Stencil_" + vf + "_9.gif");

    private final Image img9 = getToolkit().getImage(url9);

    URL url10 = getClass().getClassLoader().getResource("Stencil_" + vf + "_10.gif");

    private final Image img10 = getToolkit().getImage(url10);

    URL url11 = getClass().getClassLoader().getResource("Stencil_" + vf + "_11.gif");

    private final Image img11 = getToolkit().getImage(url11);

    URL url12 = getClass().getClassLoader().getResource("Stencil_" + vf + "_12.gif");

    private final Image img12 = getToolkit().getImage(url12);

    URL url13 = getClass().getClassLoader().getResource("Stencil_" + vf + "_13.gif");

    private final Image img13 = getToolkit().getImage(url13);

    /**
     * The 113, 213 and 313 images are the three further orientations of stencil 13, selected by
     * dir13 values 1, 2 and 3.
     */
    URL url113 = getClass().getClassLoader().getResource("Stencil_" + vf + "_113.gif");

    private final Image img113 = getToolkit().getImage(url113);

    URL url213 = getClass().getClassLoader().getResource("Stencil_" + vf + "_213.gif");

    private final Image img213 = getToolkit().getImage(url213);

    URL url313 = getClass().getClassLoader().getResource("Stencil_" + vf + "_313.gif");

    private final Image img313 = getToolkit().getImage(url313);

    URL url14 = getClass().getClassLoader().getResource("Stencil_" + vf + "_14.gif");

    private final Image img14 = getToolkit().getImage(url14);

    URL url15 = getClass().getClassLoader().getResource("Stencil_" + vf + "_15.gif");

    private final Image img15 = getToolkit().getImage(url15);

    /**
     * Label showing the model number. It is static so that chooseNewMod can update the text.
     * chooseNewMod calls it with begin false, so a panel must have been constructed before that
     * call.
     */
    public static JLabel nummerField;

    /**
     * Zero-column text field that only receives key events. It is added without bounds, so under
     * the null layout it occupies no area. ButtonListener returns focus to it after every button
     * press, so the arrow keys keep working after a click.
     */
    JTextField typingArea;

    /**
     * Table of models for the current level, chosen in chooseNewMod. Each row lists stencil ids as
     * strings, and only the first setlaenge entries of the chosen row are used.
     */
    public static String[][] modList;

    /**
     * Stencils of the model to reproduce, in drawing order from bottom to top. paintComponent
     * reads the first listLaenge[niv] entries, so it needs at least that many whenever the panel
     * paints.
     */
    public static List<String> modSet = new LinkedList<String>();

    /**
     * Source list for the Modell wiederholen button, which replaces modSet with these entries.
     */
    static List<String> remainModel = new LinkedList<String>();

    /**
     * The button references are static so that giveFeedBack and the key and mouse handlers can
     * enable, disable or recolour them. tksBehindButton.isEnabled() also gates the Shift-click and
     * Down-arrow ways of placing below.
     */
    public static JButton repeatAnswerButton;

    public static JButton tksBehindButton;

    public static JButton tksRepeatButton;

    public static JButton tksFertigButton;

    /**
     * Number of the last feedback message given, which the repeat-answer button replays. 999 means
     * none has been given, so that button does nothing until giveFeedBack has run. Leaving the
     * task sets it back to 999.
     */
    static int remainFeedBack = 999;

    /**
     * Model counter shown in nummerField. It starts at 1, chooseNewMod raises it for each model
     * after the first, and leaving the task resets it to 1.
     */
    public static int modelNumber = 1;

    /**
     * Set to the current time in milliseconds whenever chooseNewMod prepares a model.
     */
    public static long solutTime;

    public static long newTime;

    /**
     * Counts stencils placed or removed by mouse for the current model, and chooseNewMod sets it
     * back to 0. The arrow-key paths change usans without counting here.
     */
    public static int movedStencils = 0;

    /**
     * rapidityIndexTot, strategyIndexTot and solvedModels are reset to 0 when the task is left by
     * Escape or the Zurück button; the methods shown here do nothing else with them.
     */
    public static int rapidityIndexTot = 0;

    public static int strategyIndexTot = 0;

    public static int solvedModels = 0;

    public static int evaluateNumber = 0;

    /**
     * Counts build-zone removals since the last hint. When it exceeds twice the model size,
     * giveFeedBack(41) fires and the count restarts at 0. It is an instance field, so the count
     * carries over between models of the same panel.
     */
    int impulse = 0;

    /**
     * True while the solution demo thread runs. It blocks a second demo, and while it is set
     * giveFeedBack plays sound through a direct run() call.
     */
    static boolean loesZeigYN = false;

    /**
     * Paints in fixed layers: labels, the fifteen palette cells (a used stencil leaves a grey
     * square), the keyboard cursor frame, the model composite, then the build-zone stack. Both
     * stacks are drawn entry by entry at one spot in list order, so later entries cover earlier
     * ones; this is what makes index 0 the bottom layer. With vf 10, each stencil is a 141-pixel
     * square. Palette columns start at x 15, 165, 315, 465 and 615, and rows at y 270, 420 and
     * 570.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Font size is twice vf, so text scales with the layout; with vf 10 it is 20 points.
        g.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        g.drawString("Modell:", vf * 1 + 5, vf * 5 + 12);
        g.drawString("Aufbauzone:", vf * 19 + 4, vf * 5 + 12);

        // A stencil can be in usans only once, so a placed one is hidden by painting its palette
        // cell grey. The mouse and key handlers ignore a press on that cell for the same reason.
        if (usans.contains("1")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 1 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img1, vf * 1 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("2")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 16 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img2, vf * 16 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("3")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 31 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img3, vf * 31 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("4")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 46 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img4, vf * 46 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("5")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 61 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img5, vf * 61 + 5, vf * 27, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("6")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 1 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img6, vf * 1 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("7")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 16 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img7, vf * 16 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("8")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 31 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img8, vf * 31 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("9")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 46 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img9, vf * 46 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("10")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 61 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img10, vf * 61 + 5, vf * 42, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("11")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 1 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img11, vf * 1 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("12")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 16 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img12, vf * 16 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
        }

        // Cell 13 is one slot for four ids. Any of 13, 113, 213 or 313 in usans hides it;
        // otherwise the image matching dir13 is drawn. A dir13 outside 0 to 3 matches none of the
        // branches, so the cell is left unpainted.
        if (usans.contains("13") | usans.contains("113") | usans.contains("213") | usans.contains("313")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 31 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1);
        } else {
            // Exactly one of these four tests matches when dir13 is in its 0 to 3 range.
            if (dir13 == 0) {
                g.drawImage(img13, vf * 31 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (dir13 == 1) {
                g.drawImage(img113, vf * 31 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (dir13 == 2) {
                g.drawImage(img213, vf * 31 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (dir13 == 3) {
                g.drawImage(img313, vf * 31 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
            }
        }
        if (usans.contains("14")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 46 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img14, vf * 46 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
        }
        if (usans.contains("15")) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(vf * 61 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1);
        } else {
            g.drawImage(img15, vf * 61 + 5, vf * 57, vf * 14 + 1, vf * 14 + 1, this);
        }

        // Draws a frame of four black bars around the cell under the keyboard cursor. For cursor 1
        // with vf 10, the top bar spans x 6 to 164 at y 261 to 269, just above the cell that
        // starts at y 270. The left and right bars start at x 6 and x 155. Cursor values 1 to 15
        // move the frame by 15 vf in the same grid as the cells.
        switch (howManyTabs) {
            case 1:
                g.setColor(Color.BLACK);
                // Top and bottom bars are 16 vf minus 2 wide and vf minus 1 tall. The side bars
                // are vf minus 1 wide and as tall as the stencil, so the four bars close around
                // it.
                g.fillRect(vf * 0 + 6, vf * 26 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 27, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 15 + 5, vf * 27, vf * 1 - 1, vf * 14 + 1);
                break;
            case 2:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 15 + 6, vf * 26 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 27, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 30 + 5, vf * 27, vf * 1 - 1, vf * 14 + 1);
                break;
            case 3:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 30 + 6, vf * 26 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 27, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 45 + 5, vf * 27, vf * 1 - 1, vf * 14 + 1);
                break;
            case 4:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 45 + 6, vf * 26 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 27, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 60 + 5, vf * 27, vf * 1 - 1, vf * 14 + 1);
                break;
            case 5:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 60 + 6, vf * 26 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 27, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 75 + 5, vf * 27, vf * 1 - 1, vf * 14 + 1);
                break;
            case 6:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 0 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 42, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 15 + 5, vf * 42, vf * 1 - 1, vf * 14 + 1);
                break;
            case 7:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 15 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 42, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 30 + 5, vf * 42, vf * 1 - 1, vf * 14 + 1);
                break;
            case 8:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 30 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 42, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 45 + 5, vf * 42, vf * 1 - 1, vf * 14 + 1);
                break;
            case 9:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 45 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 42, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 60 + 5, vf * 42, vf * 1 - 1, vf * 14 + 1);
                break;
            case 10:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 60 + 6, vf * 41 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 42, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 75 + 5, vf * 42, vf * 1 - 1, vf * 14 + 1);
                break;
            case 11:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 0 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 71 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 0 + 6, vf * 57, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 15 + 5, vf * 57, vf * 1 - 1, vf * 14 + 1);
                break;
            case 12:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 15 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 71 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 15 + 6, vf * 57, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 30 + 5, vf * 57, vf * 1 - 1, vf * 14 + 1);
                break;
            case 13:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 30 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 71 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 30 + 6, vf * 57, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 45 + 5, vf * 57, vf * 1 - 1, vf * 14 + 1);
                break;
            case 14:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 45 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 71 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 45 + 6, vf * 57, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 60 + 5, vf * 57, vf * 1 - 1, vf * 14 + 1);
                break;
            case 15:
                g.setColor(Color.BLACK);
                g.fillRect(vf * 60 + 6, vf * 56 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 71 + 1, vf * 16 - 2, vf - 1);
                g.fillRect(vf * 60 + 6, vf * 57, vf * 1 - 1, vf * 14 + 1);
                g.fillRect(vf * 75 + 5, vf * 57, vf * 1 - 1, vf * 14 + 1);
                break;
            case 16:
                g.setColor(Color.BLACK);
                // Cursor 16 frames the build zone, whose stencils are drawn from x 19 vf and y 9
                // vf. With vf 10 the frame runs from x 180 to 338 and y 80 to 238.
                g.fillRect(vf * 18, vf * 8, vf * 16 - 1, vf - 1);
                g.fillRect(vf * 18, vf * 23 + 1, vf * 16 - 1, vf - 1);
                g.fillRect(vf * 18, vf * 9 - 1, vf * 1 - 1, vf * 14 + 2);
                g.fillRect(vf * 33, vf * 9 - 1, vf * 1 - 1, vf * 14 + 2);
                break;
            // Cursor 0, or any value the arrow-key code has not yet wrapped, draws no frame.
            default:
                // No action for default case
        }
        // Draws every model entry at the same position, so the result is the composite the user
        // must rebuild. Each entry is compared against all eighteen ids and matches at most one
        // image. The model sits at x 1 vf + 5, y 9 vf, to the left of the build zone.
        for (int i = 0; i < listLaenge[niv]; i++) {
            if (modSet.get(i).equals("1")) {
                g.drawImage(img1, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("2")) {
                g.drawImage(img2, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("3")) {
                g.drawImage(img3, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("4")) {
                g.drawImage(img4, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("5")) {
                g.drawImage(img5, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("6")) {
                g.drawImage(img6, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("7")) {
                g.drawImage(img7, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("8")) {
                g.drawImage(img8, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("9")) {
                g.drawImage(img9, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("10")) {
                g.drawImage(img10, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("11")) {
                g.drawImage(img11, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("12")) {
                g.drawImage(img12, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("13")) {
                g.drawImage(img13, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("113")) {
                g.drawImage(img113, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("213")) {
                g.drawImage(img213, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("313")) {
                g.drawImage(img313, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("14")) {
                g.drawImage(img14, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (modSet.get(i).equals("15")) {
                g.drawImage(img15, vf * 1 + 5, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
        }
        // Draws the user's stack in list order at the build zone, bottom layer first, so the last
        // entry of usans ends up visible on top. With vf 10 it covers x 190 to 331 and y 90 to
        // 231, the same area the mouse handler treats as the build zone.
        for (int x = 0; x < usans.size(); x++) {
            String stencil = usans.get(x);
            if (stencil.equals("1")) {
                g.drawImage(img1, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("2")) {
                g.drawImage(img2, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("3")) {
                g.drawImage(img3, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("4")) {
                g.drawImage(img4, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("5")) {
                g.drawImage(img5, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("6")) {
                g.drawImage(img6, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("7")) {
                g.drawImage(img7, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("8")) {
                g.drawImage(img8, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("9")) {
                g.drawImage(img9, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("10")) {
                g.drawImage(img10, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("11")) {
                g.drawImage(img11, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("12")) {
                g.drawImage(img12, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("13")) {
                g.drawImage(img13, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("113")) {
                g.drawImage(img113, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("213")) {
                g.drawImage(img213, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("313")) {
                g.drawImage(img313, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("14")) {
                g.drawImage(img14, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
            if (stencil.equals("15")) {
                g.drawImage(img15, vf * 19, vf * 9, vf * 14 + 1, vf * 14 + 1, this);
            }
        }
    }

    /**
     * Builds the panel with absolute positioning. It registers the mouse handler that edits usans
     * from presses, the hidden key target and its handler, the model-number label, and seven side
     * buttons that share one ButtonListener. Nothing here chooses a model, so modSet must already
     * hold the model before the first paint.
     */
    public TkSPanel() {

        // Null layout: every child needs explicit bounds derived from vf, and a child without
        // setBounds stays at zero size.
        setLayout(null);
        setBackground(Color.LIGHT_GRAY);
        // Only mousePressed acts; the other four callbacks are empty. A press is tested against
        // the fifteen palette cells and then the build zone in an else-if chain, so one press
        // changes usans at most once.
        addMouseListener(new MouseListener() {
            @Override
            public void mousePressed(MouseEvent event) {
                // Cell 1 hit box, bounds inclusive: with vf 10 it is x 15 to 156 and y 270 to 411,
                // matching the 141-pixel image. The few pixels between neighbouring cells belong
                // to no cell, so a press there does nothing.
                if ((event.getPoint().getX() >= vf * 1 + 5)
                        & (event.getPoint().getY() >= vf * 27)
                        & (event.getPoint().getX() <= vf * 15 + 6)
                        & (event.getPoint().getY() <= vf * 41 + 1)) {
                    // Each stencil may be placed once. Pressing an already used cell is ignored,
                    // and it does not reset startCountTime either.
                    if (!usans.contains("1")) {
                        // Placing below happens when the Hinten mode is armed, or when Shift is
                        // held while tksBehindButton is enabled. Insertion at index 0 puts the
                        // stencil under all others; otherwise it is appended on top.
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            // With prot at 2, each move is written to the protocol followed by an
                            // extra \par line. Other prot values skip the log but still perform
                            // the move.
                            if (prot == 2) {
                                writeProt("\\par Schablone 1 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            // Index 0 is drawn first by paintComponent, so this stencil ends up
                            // under everything already in the build zone.
                            usans.add(0, "1");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 1 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            // Appending puts the stencil last in usans, so it is drawn over every
                            // earlier one.
                            usans.add("1");
                        }
                        // The Hinten mode lasts for one placement. It is cleared, and the button's
                        // text colour goes back to black, after every stencil, whether it went
                        // below or on top.
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        // The counter is raised before evaluateResp is called, so any read of
                        // movedStencils during the evaluation already includes this move.
                        movedStencils++;

                        // Evaluation runs after every mouse placement with both flags false.
                        // fertig is the caller in this class that passes true as the first
                        // argument.
                        evaluateResp(false, false);

                        // done is read after the evaluation; when it is set, repeating the answer
                        // is disabled.
                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        // startCountTime is reset to now after each accepted move, as it is after
                        // most user actions in the panel.
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 16 + 5)
                        & (event.getPoint().getY() >= vf * 27)
                        & (event.getPoint().getX() <= vf * 30 + 6)
                        & (event.getPoint().getY() <= vf * 41 + 1)) {
                    // Cell 2 runs from x 16 vf + 5 to 30 vf + 6 and uses the first-row y range;
                    // with vf 10 that is x 165 to 306.
                    if (!usans.contains("2")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 2 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "2");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 2 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("2");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 31 + 5)
                        & (event.getPoint().getY() >= vf * 27)
                        & (event.getPoint().getX() <= vf * 45 + 6)
                        & (event.getPoint().getY() <= vf * 41 + 1)) {
                    // Cell 3 starts at x 31 vf + 5, which is 315 with vf 10, and ends at 456.
                    if (!usans.contains("3")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 3 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "3");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 3 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("3");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 46 + 5)
                        & (event.getPoint().getY() >= vf * 27)
                        & (event.getPoint().getX() <= vf * 60 + 6)
                        & (event.getPoint().getY() <= vf * 41 + 1)) {
                    // Cell 4 spans x 465 to 606 with vf 10, still in the first row.
                    if (!usans.contains("4")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 4 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "4");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 4 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("4");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 61 + 5)
                        & (event.getPoint().getY() >= vf * 27)
                        & (event.getPoint().getX() <= vf * 75 + 6)
                        & (event.getPoint().getY() <= vf * 41 + 1)) {
                    // Cell 5, the last column, ends at x 75 vf + 6, which is 756 with vf 10.
                    if (!usans.contains("5")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 5 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "5");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 5 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("5");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 1 + 5)
                        & (event.getPoint().getY() >= vf * 42)
                        & (event.getPoint().getX() <= vf * 15 + 6)
                        & (event.getPoint().getY() <= vf * 56 + 1)) {
                    // The second row starts at y 42 vf. With vf 10, cell 6 is x 15 to 156 and y
                    // 420 to 561.
                    if (!usans.contains("6")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 6 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "6");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 6 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("6");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 16 + 5)
                        & (event.getPoint().getY() >= vf * 42)
                        & (event.getPoint().getX() <= vf * 30 + 6)
                        & (event.getPoint().getY() <= vf * 56 + 1)) {
                    // Cell 7 is the second column of the second row: x 165 to 306 and y 420 to 561
                    // with vf 10.
                    if (!usans.contains("7")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 7 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "7");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 7 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("7");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 31 + 5)
                        & (event.getPoint().getY() >= vf * 42)
                        & (event.getPoint().getX() <= vf * 45 + 6)
                        & (event.getPoint().getY() <= vf * 56 + 1)) {
                    // Cell 8 is the middle column of the second row, directly above the cell 13
                    // slot.
                    if (!usans.contains("8")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 8 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "8");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 8 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("8");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 46 + 5)
                        & (event.getPoint().getY() >= vf * 42)
                        & (event.getPoint().getX() <= vf * 60 + 6)
                        & (event.getPoint().getY() <= vf * 56 + 1)) {
                    // Cell 9 is the fourth column of the second row: x 465 to 606 with vf 10.
                    if (!usans.contains("9")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 9 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "9");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 9 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("9");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 61 + 5)
                        & (event.getPoint().getY() >= vf * 42)
                        & (event.getPoint().getX() <= vf * 75 + 6)
                        & (event.getPoint().getY() <= vf * 56 + 1)) {
                    // Cell 10 is the last column of the second row: x 615 to 756 and y 420 to 561
                    // with vf 10.
                    if (!usans.contains("10")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 10 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "10");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 10 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("10");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 1 + 5)
                        & (event.getPoint().getY() >= vf * 57)
                        & (event.getPoint().getX() <= vf * 15 + 6)
                        & (event.getPoint().getY() <= vf * 71 + 1)) {
                    // The third row runs from y 57 vf to 71 vf + 1, which is 570 to 711 with vf
                    // 10. Cell 11 is its first column.
                    if (!usans.contains("11")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 11 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "11");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 11 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("11");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 16 + 5)
                        & (event.getPoint().getY() >= vf * 57)
                        & (event.getPoint().getX() <= vf * 30 + 6)
                        & (event.getPoint().getY() <= vf * 71 + 1)) {
                    // Cell 12 is the second column of the third row: x 165 to 306 with vf 10.
                    if (!usans.contains("12")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 12 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "12");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 12 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("12");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 31 + 5)
                        & (event.getPoint().getY() >= vf * 57)
                        & (event.getPoint().getX() <= vf * 45 + 6)
                        & (event.getPoint().getY() <= vf * 71 + 1)) {
                    // With Ctrl held, a press on cell 13 rotates instead of placing. dir13
                    // advances 0, 1, 2, 3 and wraps to 0, but only while no variant of 13 is in
                    // usans; for example dir13 3 becomes 0 and the cell repaints with img13. A
                    // rotation counts no move and runs no evaluation.
                    if (event.isControlDown()) {
                        if (!(usans.contains("13") | usans.contains("113")
                                | usans.contains("213") | usans.contains("313"))) {
                            if (dir13 < 3) {
                                dir13++;
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                                TkSPanel.this.repaint();
                            } else {
                                dir13 = 0;
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                                TkSPanel.this.repaint();
                            }
                        }
                    } else {
                        // Without Ctrl, the id placed depends on dir13: 0 places 13, 1 places 113,
                        // 2 places 213 and 3 places 313. Rotation is refused while any variant is
                        // placed, so dir13 still names the placed variant and this check also
                        // stops a second one.
                        if (dir13 == 0) {
                            if (!usans.contains("13")) {
                                if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 13 wurde darunter gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add(0, "13");
                                } else {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 13 wurde darueber gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add("13");
                                }
                                behindChoosen = false;
                                tksBehindButton.setForeground(Color.BLACK);
                                TkSPanel.this.repaint();
                                movedStencils++;

                                evaluateResp(false, false);

                                if (done) {
                                    repeatAnswerButton.setEnabled(false);
                                }
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                        } else if (dir13 == 1) {
                            // Orientation 1 follows the same placement steps, with id 113 written
                            // to usans and to the protocol.
                            if (!usans.contains("113")) {
                                if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 113 wurde darunter gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add(0, "113");
                                } else {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 113 wurde darueber gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add("113");
                                }
                                behindChoosen = false;
                                tksBehindButton.setForeground(Color.BLACK);
                                TkSPanel.this.repaint();
                                movedStencils++;

                                evaluateResp(false, false);

                                if (done) {
                                    repeatAnswerButton.setEnabled(false);
                                }
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                        } else if (dir13 == 2) {
                            // Orientation 2 places id 213 and logs it with the same wording.
                            if (!usans.contains("213")) {
                                if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 213 wurde darunter gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add(0, "213");
                                } else {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 213 wurde darueber gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add("213");
                                }
                                behindChoosen = false;
                                tksBehindButton.setForeground(Color.BLACK);
                                TkSPanel.this.repaint();
                                movedStencils++;

                                evaluateResp(false, false);

                                if (done) {
                                    repeatAnswerButton.setEnabled(false);
                                }
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                        } else if (dir13 == 3) {
                            // Orientation 3 places id 313; no other dir13 value reaches a
                            // placement branch.
                            if (!usans.contains("313")) {
                                if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 313 wurde darunter gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add(0, "313");
                                } else {
                                    if (prot == 2) {
                                        writeProt("\\par Schablone 313 wurde darueber gelegt.", true);
                                        writeProt("\\par ", false);
                                    }
                                    usans.add("313");
                                }
                                behindChoosen = false;
                                tksBehindButton.setForeground(Color.BLACK);
                                TkSPanel.this.repaint();
                                movedStencils++;

                                evaluateResp(false, false);

                                if (done) {
                                    repeatAnswerButton.setEnabled(false);
                                }
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                        }
                    }
                } else if ((event.getPoint().getX() >= vf * 46 + 5)
                        & (event.getPoint().getY() >= vf * 57)
                        & (event.getPoint().getX() <= vf * 60 + 6)
                        & (event.getPoint().getY() <= vf * 71 + 1)) {
                    // Cell 14 is the fourth column of the third row: x 465 to 606 and y 570 to 711
                    // with vf 10.
                    if (!usans.contains("14")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 14 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "14");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 14 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("14");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 61 + 5)
                        & (event.getPoint().getY() >= vf * 57)
                        & (event.getPoint().getX() <= vf * 75 + 6)
                        & (event.getPoint().getY() <= vf * 71 + 1)) {
                    // Cell 15 is the bottom-right cell: x 615 to 756 and y 570 to 711 with vf 10.
                    if (!usans.contains("15")) {
                        if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                            if (prot == 2) {
                                writeProt("\\par Schablone 15 wurde darunter gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add(0, "15");
                        } else {
                            if (prot == 2) {
                                writeProt("\\par Schablone 15 wurde darueber gelegt.", true);
                                writeProt("\\par ", false);
                            }
                            usans.add("15");
                        }
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                        TkSPanel.this.repaint();
                        movedStencils++;

                        evaluateResp(false, false);

                        if (done) {
                            repeatAnswerButton.setEnabled(false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                } else if ((event.getPoint().getX() >= vf * 19)
                        & (event.getPoint().getY() >= vf * 9)
                        & (event.getPoint().getX() <= vf * 33 + 1)
                        & (event.getPoint().getY() <= vf * 23 + 1)
                        & (usans.size() > 0)) {
                    // A press in the build zone acts only when usans is not empty. Hinten mode, or
                    // Shift with the enabled button, takes away the bottom stencil; otherwise the
                    // top one is removed. The removed stencil reappears in the palette at the next
                    // paint.
                    if ((behindChoosen) | (tksBehindButton.isEnabled() & event.isShiftDown())) {
                        if (prot == 2) {
                            writeProt("\\par Die unterste Schablone " + usans.get(0) + " wurde zurueckgelegt.", true);
                            writeProt("\\par ", false);
                        }

                        // Index 0 is the bottom layer, matching the insertion at index 0 used for
                        // placing below.
                        usans.remove(0);
                    } else {
                        // sonst oberes Element
                        if (prot == 2) {
                            writeProt("\\par Die oberste Schablone " + usans.get(usans.size() - 1) + " wurde zurueckgelegt.", true);
                            writeProt("\\par ", false);
                        }
                        // The last entry is the top layer, the one drawn last and therefore
                        // visible.
                        usans.remove(usans.size() - 1);
                    }
                    behindChoosen = false;
                    tksBehindButton.setForeground(Color.BLACK);

                    TkSPanel.this.repaint();
                    movedStencils++;
                    // Removals count toward a hint. With a four-stencil model the limit is 8, so
                    // the ninth removal since the last reset calls giveFeedBack(41), adds one to
                    // errorCount[0][41] and sets impulse back to 0.
                    impulse++;
                    if (impulse > (2 * modSet.size())) {
                        impulse = 0;
                        giveFeedBack(41);
                        errorCount[0][41]++;
                    }

                    // Unlike a placement, a removal is followed by no evaluateResp call, and the
                    // repeat-answer button is disabled regardless of done.
                    repeatAnswerButton.setEnabled(false);

                    startCountTime = Calendar.getInstance().getTimeInMillis();
                }
            }

            @Override
            public void mouseClicked(MouseEvent event) {
            }

            @Override
            public void mouseReleased(MouseEvent event) {
            }

            @Override
            public void mouseEntered(MouseEvent event) {
            }

            @Override
            public void mouseExited(MouseEvent event) {
            }
        }
        );
        /* Textfeld */
        typingArea = new JTextField(0);
        // Keyboard control mirrors the mouse. Left and Right move the cursor, and Up places the
        // cursor's stencil on top or, in the build zone, removes the top one. Down does the same
        // at the bottom when the Hinten button is enabled. F1 rotates stencil 13, Escape leaves,
        // and Enter finishes a model that done marks complete. These key paths neither write
        // protocol lines nor count movedStencils.
        typingArea.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent event) {
            }

            @Override
            public void keyPressed(KeyEvent event) {
                int key = event.getKeyCode();
                // Left moves the cursor down by one and keeps going past cells whose stencil is
                // already used, counting any 13 variant as using cell 13; below 0 it wraps to 16.
                // Example: cursor 5 with 4 and 3 used lands on 2. From 1 it lands on 0, the
                // no-frame position. A further Left goes to 16, or to 15 when usans is empty.
                if (key == KeyEvent.VK_LEFT) {
                    howManyTabs--;
                    // At most sixteen skips, enough to pass every used cell once; the loop ends at
                    // the first unused position.
                    for (int i = 0; i < 16; i++) {
                        if ((usans.contains(Integer.toString(howManyTabs)))
                                | (usans.contains("113") & howManyTabs == 13)
                                | (usans.contains("213") & howManyTabs == 13)
                                | (usans.contains("313") & howManyTabs == 13)) {
                            howManyTabs--;
                            // Wrapping inside the loop lets a run of used cells near the start
                            // continue from the build zone.
                            if (howManyTabs < 0) {
                                howManyTabs = 16;
                            }
                        } else {
                            break;
                        }
                    }
                    // With an empty stack the build zone is skipped, since there is nothing to
                    // remove there.
                    if ((howManyTabs < 0) & (usans.isEmpty())) {
                        howManyTabs = 15;
                    }
                    if (howManyTabs < 0) {
                        howManyTabs = 16;
                    }
                    TkSPanel.this.repaint();
                }
                // Right mirrors Left. It skips used cells, wraps from above 16 to 0, and passes
                // over 16 to 0 when usans is empty. Example: cursor 2 with 3 used lands on 4, and
                // cursor 16 goes to 0.
                if (key == KeyEvent.VK_RIGHT) {
                    howManyTabs++;
                    for (int i = 0; i < 16; i++) {
                        if ((usans.contains(Integer.toString(howManyTabs)))
                                | (usans.contains("113") & howManyTabs == 13)
                                | (usans.contains("213") & howManyTabs == 13)
                                | (usans.contains("313") & howManyTabs == 13)) {
                            howManyTabs++;
                            if (howManyTabs > 16) {
                                howManyTabs = 0;
                            }
                        } else {
                            break;
                        }
                    }
                    // Position 16 is only useful with something stacked, so an empty usans sends
                    // the cursor on to 0.
                    if ((howManyTabs == 16) & (usans.isEmpty())) {
                        howManyTabs = 0;
                    }
                    if (howManyTabs > 16) {
                        howManyTabs = 0;
                    }
                    TkSPanel.this.repaint();
                }
                // Up puts the cursor's stencil on top of the stack, using dir13 to pick the id for
                // cell 13. It evaluates only when the stencil was not yet placed, and the timer
                // restarts either way.
                if (key == KeyEvent.VK_UP) {
                    if (howManyTabs == 1) {
                        if (!usans.contains("1")) {
                            usans.add("1");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 2) {
                        if (!usans.contains("2")) {
                            usans.add("2");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 3) {
                        if (!usans.contains("3")) {
                            usans.add("3");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 4) {
                        if (!usans.contains("4")) {
                            usans.add("4");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 5) {
                        if (!usans.contains("5")) {
                            usans.add("5");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 6) {
                        if (!usans.contains("6")) {
                            usans.add("6");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 7) {
                        if (!usans.contains("7")) {
                            usans.add("7");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 8) {
                        if (!usans.contains("8")) {
                            usans.add("8");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 9) {
                        if (!usans.contains("9")) {
                            usans.add("9");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 10) {
                        if (!usans.contains("10")) {
                            usans.add("10");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 11) {
                        if (!usans.contains("11")) {
                            usans.add("11");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 12) {
                        if (!usans.contains("12")) {
                            usans.add("12");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    // For cell 13, only the test whose dir13 matches fires, so one Up places at
                    // most one variant.
                    if (howManyTabs == 13 & dir13 == 0) {
                        if (!usans.contains("13")) {
                            usans.add("13");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 1) {
                        if (!usans.contains("113")) {
                            usans.add("113");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 2) {
                        if (!usans.contains("213")) {
                            usans.add("213");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 3) {
                        if (!usans.contains("313")) {
                            usans.add("313");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 14) {
                        if (!usans.contains("14")) {
                            usans.add("14");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 15) {
                        if (!usans.contains("15")) {
                            usans.add("15");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    // In the build zone, Up removes the top stencil without an evaluation; with an
                    // empty stack only the timer restarts.
                    if (howManyTabs == 16) {
                        if (!usans.isEmpty()) {
                            usans.remove(usans.size() - 1);
                            TkSPanel.this.repaint();
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                }
                // Down works only while tksBehindButton is enabled. It inserts at index 0, so the
                // stencil goes under everything already stacked, and in the build zone it removes
                // the bottom stencil.
                if (key == KeyEvent.VK_DOWN & tksBehindButton.isEnabled()) {
                    if (howManyTabs == 1) {
                        if (!usans.contains("1")) {
                            usans.add(0, "1");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 2) {
                        if (!usans.contains("2")) {
                            usans.add(0, "2");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 3) {
                        if (!usans.contains("3")) {
                            usans.add(0, "3");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 4) {
                        if (!usans.contains("4")) {
                            usans.add(0, "4");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 5) {
                        if (!usans.contains("5")) {
                            usans.add(0, "5");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 6) {
                        if (!usans.contains("6")) {
                            usans.add(0, "6");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 7) {
                        if (!usans.contains("7")) {
                            usans.add(0, "7");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 8) {
                        if (!usans.contains("8")) {
                            usans.add(0, "8");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 9) {
                        if (!usans.contains("9")) {
                            usans.add(0, "9");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 10) {
                        if (!usans.contains("10")) {
                            usans.add(0, "10");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 11) {
                        if (!usans.contains("11")) {
                            usans.add(0, "11");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 12) {
                        if (!usans.contains("12")) {
                            usans.add(0, "12");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 0) {
                        if (!usans.contains("13")) {
                            usans.add(0, "13");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 1) {
                        if (!usans.contains("113")) {
                            usans.add(0, "113");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 2) {
                        if (!usans.contains("213")) {
                            usans.add(0, "213");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 13 & dir13 == 3) {
                        if (!usans.contains("313")) {
                            usans.add(0, "313");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 14) {
                        if (!usans.contains("14")) {
                            usans.add(0, "14");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 15) {
                        if (!usans.contains("15")) {
                            usans.add(0, "15");
                            TkSPanel.this.repaint();
                            evaluateResp(false, false);
                        }
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                    if (howManyTabs == 16) {
                        if (!usans.isEmpty()) {

                            // Index 0 is the bottom layer, so this takes away the stencil drawn
                            // first.
                            usans.remove(0);
                            TkSPanel.this.repaint();
                        }

                        startCountTime = Calendar.getInstance().getTimeInMillis();
                    }
                }
                // F1 is the keyboard form of the Drehen button and of Ctrl-click on cell 13, with
                // the same rule that no variant of 13 may be placed.
                if (key == KeyEvent.VK_F1) {
                    if (!(usans.contains("13") | usans.contains("113")
                            | usans.contains("213") | usans.contains("313"))) {
                        if (dir13 < 3) {
                            dir13++;
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                            TkSPanel.this.repaint();
                        } else {
                            dir13 = 0;
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                            TkSPanel.this.repaint();
                        }
                    }
                }

                // Escape ends the task the same way as the Zurück button. statistics() is called,
                // the protocol gets a closing brace, the window is disposed, the current level's
                // button is clicked programmatically, and the shared counters go back to their
                // start values. niv must be at least 1, because the button is taken from index niv
                // - 1.
                if (key == KeyEvent.VK_ESCAPE) {
                    statistics();
                    writeProt("}", false);
                    notYetSignal = false;
                    tksWindow.dispose();
                    niveauButton[niv - 1].doClick();
                    // Resetting after the window is gone leaves modSet empty, so a panel painted
                    // before chooseNewMod runs again would have no model to draw.
                    modSet.clear();
                    rapidityIndexTot = 0;
                    strategyIndexTot = 0;
                    modelNumber = 1;
                    solvedModels = 0;
                    remainFeedBack = 999;
                }

                // Enter finishes the model only when the evaluation has already marked it done.
                if (((key == KeyEvent.VK_ENTER) & (done))) {
                    fertig();
                }
            }

            @Override
            public void keyReleased(KeyEvent event) {
            }
        });
        typingArea.setVisible(true);
        add(typingArea);
        /* Nummernfeld */
        nummerField = new JLabel("");
        // The label is filled from modelNumber at construction and later refreshed only by
        // chooseNewMod.
        nummerField.setText("Modellnummer: " + modelNumber);
        nummerField.setBounds(vf * 79, vf * 26, vf * 60, vf * 3);
        nummerField.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        nummerField.setForeground(Color.BLACK);
        add(nummerField);
        /* Buttons rechte Seite */
        ButtonListener buttonL = new ButtonListener();
        // The right-hand column of buttons sits at x 78 vf, 34 vf wide, stacked 6 vf apart from y
        // 29 vf. With vf 10 they occupy x 780 to 1120, and the Fertig button, 7 vf tall, ends at y
        // 720.
        repeatAnswerButton = new JButton("Antwort wiederholen");
        repeatAnswerButton.setBounds(vf * 78, vf * 29, vf * 34, vf * 6);
        repeatAnswerButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        repeatAnswerButton.setBackground(Color.LIGHT_GRAY);
        // Repeating the answer starts disabled; giveFeedBack enables it for any message other than
        // 51 to 55.
        repeatAnswerButton.setEnabled(false);
        repeatAnswerButton.addActionListener(buttonL);
        repeatAnswerButton.setActionCommand("antwied");
        add(repeatAnswerButton);
        tksRepeatButton = new JButton("Modell wiederholen");
        tksRepeatButton.setBounds(vf * 78, vf * 35, vf * 34, vf * 6);
        tksRepeatButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksRepeatButton.setBackground(Color.LIGHT_GRAY);
        tksRepeatButton.setEnabled(false);
        tksRepeatButton.addActionListener(buttonL);
        tksRepeatButton.setActionCommand("modwied");
        add(tksRepeatButton);
        // tksPanelButton is reused for the solution, Drehen and Zurück buttons. Only the last
        // reference stays in the variable; those buttons act afterwards only through their action
        // commands.
        JButton tksPanelButton = new JButton("Lösung zeigen");
        tksPanelButton.setBounds(vf * 78, vf * 41, vf * 34, vf * 6);
        tksPanelButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksPanelButton.setBackground(Color.LIGHT_GRAY);
        tksPanelButton.setEnabled(true);
        tksPanelButton.addActionListener(buttonL);
        tksPanelButton.setActionCommand("loeszeig");
        add(tksPanelButton);
        tksBehindButton = new JButton("Hinten");
        tksBehindButton.setBounds(vf * 78, vf * 47, vf * 34, vf * 6);
        tksBehindButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksBehindButton.setBackground(Color.LIGHT_GRAY);
        // Whether placing below is offered at all comes from behind, read once at construction.
        tksBehindButton.setEnabled(behind);
        tksBehindButton.addActionListener(buttonL);
        tksBehindButton.setActionCommand("hinten");
        add(tksBehindButton);
        tksPanelButton = new JButton("Drehen");
        tksPanelButton.setBounds(vf * 78, vf * 53, vf * 34, vf * 6);
        tksPanelButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksPanelButton.setBackground(Color.LIGHT_GRAY);
        tksPanelButton.setEnabled(true);
        tksPanelButton.addActionListener(buttonL);
        tksPanelButton.setActionCommand("drehen");
        add(tksPanelButton);
        tksPanelButton = new JButton("Zurück");
        tksPanelButton.setBounds(vf * 78, vf * 59, vf * 34, vf * 6);
        tksPanelButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksPanelButton.setBackground(Color.LIGHT_GRAY);
        tksPanelButton.setEnabled(true);
        tksPanelButton.addActionListener(buttonL);
        tksPanelButton.setActionCommand("zurueck");
        add(tksPanelButton);
        // Fertig's enabled state depends on done at construction only. The key handler separately
        // requires done before Enter calls fertig.
        tksFertigButton = new JButton("Fertig");
        tksFertigButton.setBounds(vf * 78, vf * 65, vf * 34, vf * 7);
        tksFertigButton.setFont(new Font("SansSerif", Font.BOLD, vf * 2));
        tksFertigButton.setBackground(Color.LIGHT_GRAY);
        tksFertigButton.setEnabled(true);
        tksFertigButton.addActionListener(buttonL);
        tksFertigButton.setActionCommand("fertig");
        add(tksFertigButton);

        if (done) {
            tksFertigButton.setEnabled(true);
        } else {
            tksFertigButton.setEnabled(false);
        }
    }

    /**
     * Dispatches every side button by action command, then returns focus to the hidden text field
     * so keyboard control keeps working after a click.
     */
    class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            String cmd = event.getActionCommand();
            switch (cmd) {
                // Replays the last feedback. When done is set and fdBack holds more than one
                // entry, each entry is parsed as an integer and given again in order; otherwise
                // remainFeedBack is repeated. giveFeedBack stores its argument in remainFeedBack,
                // so after a multi-entry replay the last fdBack entry becomes remainFeedBack.
                case "antwied":
                    startCountTime = Calendar.getInstance().getTimeInMillis();
                    // The sentinel 999 means no message was given yet, so the button does nothing.
                    if ((remainFeedBack != 999)) {
                        if ((done) & (fdBack.size() > 1)) {
                            for (int i = 0; i < fdBack.size(); i++) {
                                giveFeedBack(Integer.parseInt(fdBack.get(i)));
                            }
                        } else {
                            giveFeedBack(remainFeedBack);
                        }
                    }
                    break;
                // Restores the model from remainModel, replacing modSet entry by entry, and
                // repaints; usans is left as it is.
                case "modwied":
                    startCountTime = Calendar.getInstance().getTimeInMillis();
                    modSet.clear();
                    for (int i = 0; i < remainModel.size(); i++) {
                        modSet.add(remainModel.get(i));
                    }
                    TkSPanel.this.repaint();
                    break;
                // Shows the solution on a background thread, because the demo sleeps between
                // steps. Each use is counted in errorCount[0][45]; a press during the demo is
                // ignored.
                case "loeszeig":
                    if (loesZeigYN) {
                        break;
                    }
                    loesZeigYN = true;
                    repeatAnswerButton.setEnabled(false);
                    // Each started demo adds one to errorCount[0][45], and the repeat-answer
                    // button is disabled first.
                    errorCount[0][45] = errorCount[0][45] + 1;
                    MyThread p = new MyThread();
                    p.start();
                    break;
                // Toggles Hinten mode, shown by red button text. It stays armed until the next
                // stencil is placed or removed by mouse, which clears it.
                case "hinten":
                    if (!behindChoosen) {
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                        behindChoosen = true;
                        tksBehindButton.setForeground(Color.RED);
                    } else {
                        startCountTime = Calendar.getInstance().getTimeInMillis();
                        behindChoosen = false;
                        tksBehindButton.setForeground(Color.BLACK);
                    }   break;
                // Rotates stencil 13 one step, with 3 wrapping to 0, unless a variant of 13 is
                // already in usans.
                case "drehen":
                    if (!(usans.contains("13") | usans.contains("113")
                            | usans.contains("213") | usans.contains("313"))) {
                        if (dir13 < 3) {
                            dir13++;
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                            TkSPanel.this.repaint();
                        } else {
                            dir13 = 0;
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                            TkSPanel.this.repaint();
                        }
                    }   break;
                // Same leaving sequence as the Escape key, so both paths reset identical state.
                case "zurueck":
                    statistics();
                    writeProt("}", false);
                    notYetSignal = false;
                    tksWindow.dispose();
                    // The level button is clicked only after the window is disposed; niv decides
                    // which one.
                    niveauButton[niv - 1].doClick();
                    modSet.clear();
                    rapidityIndexTot = 0;
                    strategyIndexTot = 0;
                    modelNumber = 1;
                    solvedModels = 0;
                    remainFeedBack = 999;
                    break;
                // Same path as the Enter key, but without the check on done.
                case "fertig":
                    fertig();
                  
                    break;
                default:
                    break;
            }

            // setCaretPosition(0) keeps the caret at the start of the empty field.
            typingArea.requestFocus();
            typingArea.setCaretPosition(0);
        }
    }

    /**
     * Gives message n. It stores n for replay, counts it, plays NR<n>.WAV when oral is set, and
     * shows feedBackTexte[n] in a modal window when written is set. It then enables the
     * repeat-answer button for any n outside 51 to 55. When both oral and written are set, the
     * sound comes first. The method uses repeatAnswerButton, so a panel must exist before it is
     * called.
     */
    public static void giveFeedBack(int n) {
        // Stored before anything else, so even a demo cue such as 52 becomes the message that
        // Antwort wiederholen replays.
        remainFeedBack = n;

        // Only n below 45 is counted in errorCount[1], and 42 is skipped while the model is not
        // done. So 41 always counts, 42 counts only after done, and 51 never counts.
        if (!((!done) & (n == 42)) && (n < 45)) {
            errorCount[1][n] = errorCount[1][n] + 1;
        }
        if (oral) {
            String wavString = "NR" + Integer.toString(n) + ".WAV";
            // On an unfinished model outside the demo, the sound object is started with start().
            // Once done, or during the demo, its run() is called directly, so it executes in the
            // calling thread before giveFeedBack continues.
            if (!(done) & !(loesZeigYN)) {
                new AePlayWave2(wavString).start();
            } else {
                new AePlayWave(wavString).run();
            }
        }
        if (written) {
            // The timer is paused while the message window is open; closing the window sets
            // timerActive again and restarts startCountTime.
            timerActive = false;

            // feedBackText holds the text for message n before the window content is built.
            feedBackText = feedBackTexte[n];

            final JDialog feedBackWindow = new JDialog();

            LineBreakSample controller = new LineBreakSample();

            feedBackWindow.getContentPane().add(controller, BorderLayout.CENTER);

            feedBackWindow.setLocation(vf * 40, vf * 5);

            feedBackWindow.setSize(vf * 72, vf * 21);
            feedBackWindow.setResizable(false);
            // Modal: setVisible(true) below blocks the calling thread until the window is
            // disposed, so with written set the method returns only after the user closes it.
            feedBackWindow.setModal(true);

            // The default close action is disabled, so closing goes only through the listener
            // below, which restarts the timer before disposing.
            feedBackWindow.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

            feedBackWindow.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    startCountTime = Calendar.getInstance().getTimeInMillis();
                    timerActive = true;
                    feedBackWindow.dispose();
                }
            });

            feedBackWindow.setVisible(true);
        }
        // Demo messages 51 to 55 leave the repeat-answer button as it was.
        if (!((n == 51) | (n == 52) | (n == 53) | (n == 54) | (n == 55))) {
            repeatAnswerButton.setEnabled(true);
        }
    }

    /**
     * Demonstrates the solution on its own thread. It clears usans, then for each model entry
     * gives a cue, moves the pointer with Robot to the matching palette cell, plays NR200.WAV and
     * adds the stencil to usans, with one-second pauses between steps. The pointer is only moved,
     * never pressed. The added stencils are removed again two seconds after the last one.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                try {
                    // The timer stops for the demo and is re-armed at the end.
                    timerActive = false;
                    // Creating the Robot can throw AWTException, which skips all steps through the
                    // inner catch.
                    Robot robot = new Robot();
                    // Any stack the user built is discarded before the demo builds the model.
                    usans.clear();
                    TkSPanel.this.repaint();
                    // The loop covers the first listLaenge[niv] model entries in order, so layers
                    // appear bottom first, as a correct build would.
                    for (int i = 0; i < listLaenge[niv]; i++) {
                        // Stencils 1, 6, 10 and 11 are announced with message 51 before the
                        // pointer moves. The other ids are announced with 52, or with 53 when they
                        // are the last model entry.
                        if (modSet.get(i).equals("1")) {
                            giveFeedBack(51);
                            Thread.sleep(1000);
                            // The target (10 vf, 36 vf) lies inside cell 1, for example (100, 360)
                            // with vf 10.
                            robot.mouseMove(vf * 10, vf * 36);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("1");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("2")) {
                            Thread.sleep(1000);
                            // The final model entry gets 53 instead of 52; with three entries,
                            // only i equal to 2 does.
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (29 vf, 36 vf) lies in cell 2, whose x range with vf 10
                            // is 165 to 306.
                            robot.mouseMove(vf * 29, vf * 36);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("2");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("3")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (43 vf, 36 vf) is (430, 360) with vf 10, inside cell 3.
                            robot.mouseMove(vf * 43, vf * 36);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("3");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("4")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (58 vf, 32 vf) is (580, 320) with vf 10, inside cell 4.
                            robot.mouseMove(vf * 58, vf * 32);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("4");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("5")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (73 vf, 32 vf) is (730, 320) with vf 10, inside cell 5.
                            robot.mouseMove(vf * 73, vf * 32);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("5");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("6")) {
                            giveFeedBack(51);
                            Thread.sleep(1000);
                            // The target (10 vf, 52 vf) is (100, 520) with vf 10, inside cell 6 in
                            // the second row.
                            robot.mouseMove(vf * 10, vf * 52);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("6");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("7")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (29 vf, 47 vf) falls in cell 7; (43 vf, 47 vf) and (58
                            // vf, 47 vf) below serve cells 8 and 9.
                            robot.mouseMove(vf * 29, vf * 47);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("7");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("8")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 43, vf * 47);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("8");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("9")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 58, vf * 47);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("9");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("10")) {
                            giveFeedBack(51);
                            Thread.sleep(1000);
                            // The target (71 vf, 52 vf) is (710, 520) with vf 10, inside cell 10.
                            robot.mouseMove(vf * 71, vf * 52);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("10");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("11")) {
                            giveFeedBack(51);
                            Thread.sleep(1000);
                            // The target (10 vf, 66 vf) is (100, 660) with vf 10, inside cell 11
                            // in the third row.
                            robot.mouseMove(vf * 10, vf * 66);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("11");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("12")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (29 vf, 61 vf) falls in cell 12, x 165 to 306 and y 570
                            // to 711 with vf 10.
                            robot.mouseMove(vf * 29, vf * 61);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("12");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("13")) {
                            Thread.sleep(1000);
                            // Before placing a 13 variant, the demo rotates dir13 until it
                            // matches. The number of single steps is the target orientation minus
                            // dir13, modulo 4. For target 13, orientation 0, from dir13 1 that is
                            // 3 steps: 1 to 2 to 3 to 0.
                            int howManyTurn = 0;
                            switch (dir13) {
                                case 0:
                                    break;
                                case 1:
                                    howManyTurn = 3;
                                    break;
                                case 2:
                                    howManyTurn = 2;
                                    break;
                                case 3:
                                    howManyTurn = 1;
                                    break;
                                default:
                                    // No action for default case
                            }
                            // Each step gives message 54 and moves the pointer to (101 vf, 57 vf),
                            // which lies within the Drehen button's bounds of x 78 vf to 112 vf
                            // and y 53 vf to 59 vf. It then plays the click sound, advances dir13
                            // with wrap and repaints the palette.
                            for (int j = 0; j < howManyTurn; j++) {
                                giveFeedBack(54);
                                Thread.sleep(1000);
                                robot.mouseMove(vf * 101, vf * 57);
                                new AePlayWave("NR200.WAV").run();
                                dir13++;
                                if (dir13 > 3) {
                                    dir13 = 0;
                                }
                                TkSPanel.this.repaint();
                                Thread.sleep(1000);
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // All four 13 variants are aimed at points inside cell 13, x 315 to
                            // 456 and y 570 to 711 with vf 10; here that is (420, 640).
                            robot.mouseMove(vf * 42, vf * 64);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("13");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("113")) {
                            Thread.sleep(1000);
                            // For 113 the wanted orientation is 1: from 0 one step, from 2 three
                            // steps (2, 3, 0, 1), from 3 two.
                            int howManyTurn = 0;
                            switch (dir13) {
                                case 0:
                                    howManyTurn = 1;
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    howManyTurn = 3;
                                    break;
                                case 3:
                                    howManyTurn = 2;
                                    break;
                                default:
                                    // No action for default case
                            }
                            for (int j = 0; j < howManyTurn; j++) {
                                giveFeedBack(54);
                                Thread.sleep(1000);
                                robot.mouseMove(vf * 101, vf * 57);
                                new AePlayWave("NR200.WAV").run();
                                dir13++;
                                if (dir13 > 3) {
                                    dir13 = 0;
                                }
                                TkSPanel.this.repaint();
                                Thread.sleep(1000);
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 42, vf * 68);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("113");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("213")) {
                            Thread.sleep(1000);
                            // For 213 the wanted orientation is 2: from 0 two steps, from 1 one,
                            // from 3 three.
                            int howManyTurn = 0;
                            switch (dir13) {
                                case 0:
                                    howManyTurn = 2;
                                    break;
                                case 1:
                                    howManyTurn = 1;
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    howManyTurn = 3;
                                    break;

                                default:
                                    // No action for default case
                            }
                            for (int j = 0; j < howManyTurn; j++) {
                                giveFeedBack(54);
                                Thread.sleep(1000);
                                robot.mouseMove(vf * 101, vf * 57);
                                new AePlayWave("NR200.WAV").run();
                                dir13++;
                                if (dir13 > 3) {
                                    dir13 = 0;
                                }
                                TkSPanel.this.repaint();
                                Thread.sleep(1000);
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 35, vf * 68);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("213");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("313")) {
                            Thread.sleep(1000);
                            int howManyTurn = 0;
                            // For 313 the wanted orientation is 3: from 0 three steps, from 1 two,
                            // from 2 one. dir13 already at 3 falls to the default branch and keeps
                            // 0 turns.
                            switch (dir13) {
                                case 0:
                                    howManyTurn = 3;
                                    break;
                                case 1:
                                    howManyTurn = 2;
                                    break;
                                case 2:
                                    howManyTurn = 1;
                                    break;
                                default:
                                    // No action for default case
                            }
                            for (int j = 0; j < howManyTurn; j++) {
                                giveFeedBack(54);
                                Thread.sleep(1000);
                                robot.mouseMove(vf * 101, vf * 57);
                                new AePlayWave("NR200.WAV").run();
                                dir13++;
                                if (dir13 > 3) {
                                    dir13 = 0;
                                }
                                TkSPanel.this.repaint();
                                Thread.sleep(1000);
                                startCountTime = Calendar.getInstance().getTimeInMillis();
                            }
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 38, vf * 62);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("313");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("14")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            // The target (53 vf, 61 vf) is (530, 610) with vf 10, inside cell 14;
                            // cell 15 below uses (68 vf, 61 vf).
                            robot.mouseMove(vf * 53, vf * 61);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("14");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                        if (modSet.get(i).equals("15")) {
                            Thread.sleep(1000);
                            if (i == listLaenge[niv] - 1) {
                                giveFeedBack(53);
                                Thread.sleep(1000);
                            } else {
                                giveFeedBack(52);
                                Thread.sleep(1000);
                            }
                            robot.mouseMove(vf * 68, vf * 61);
                            new AePlayWave("NR200.WAV").run();
                            Thread.sleep(1000);
                            usans.add("15");
                            TkSPanel.this.repaint();
                            startCountTime = Calendar.getInstance().getTimeInMillis();
                        }
                    }
                } catch (InterruptedException | AWTException ex) {
                    // An interruption or a failed Robot ends the demo steps early; the two-second
                    // pause and the clearing still follow.
                    Logger.getLogger(MyThread.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The demo result stays visible for two seconds, then usans is emptied so the user
                // starts again from an empty build zone.
                Thread.sleep(2000);
                usans.clear();
                TkSPanel.this.repaint();
                startCountTime = Calendar.getInstance().getTimeInMillis();
            } catch (InterruptedException ex) {
                Logger.getLogger(TkSPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
            // These run after normal completion and after both caught exceptions, re-arming the
            // timer and allowing the next demo.
            timerActive = true;
            loesZeigYN = false;
        }
    }

    /**
     * Finishes a model on request. It restarts the timer, clears unSpont, runs the evaluation with
     * true as its first argument, records the current time in remainTime as a Date, and repaints.
     * Enter calls it only when done is set, and the Fertig button calls it too.
     */
    public void fertig() {
        startCountTime = Calendar.getInstance().getTimeInMillis();
        unSpont = false;
        evaluateResp(true, false);
        remainTime = Calendar.getInstance().getTime();
        repaint();
    }

    /**
     * Draws a new model for level niv. It picks the level's table, takes a random row, copies its
     * first setlaenge ids into modSet, and with turn set may replace id 13 by a random
     * orientation. It then empties usans and resets movedStencils. begin is true for the first
     * model, which keeps modelNumber and skips the protocol line; later calls count up and log the
     * model.
     */
    public static void chooseNewMod(boolean begin) {
        // Levels 1 to 9 each have their own table; for any other niv, modList keeps its previous
        // value.
        switch (niv) {
            case 1:
                modList = niv1.modset1;
                break;
            case 2:
                modList = niv2.modset2;
                break;
            case 3:
                modList = niv3.modset3;
                break;
            case 4:
                modList = niv4.modset4;
                break;
            case 5:
                modList = niv5.modset5;
                break;
            case 6:
                modList = niv6.modset6;
                break;
            case 7:
                modList = niv7.modset7;
                break;
            case 8:
                modList = niv8.modset8;
                break;
            case 9:
                modList = niv9.modset9;
                break;
            default:
                // No action for default case
        }
        // modSet is cleared before filling, so the previous model never mixes into the new one.
        modSet.clear();
        Random zufall = new Random(System.currentTimeMillis());
        // The row index is uniform in 0 to nivLaenge[niv] - 1, so nivLaenge[niv] must be positive
        // and no larger than the table's row count; Random.nextInt rejects zero or less.
        int zufallsZahl = (zufall.nextInt(nivLaenge[niv]));
        // Model size by level: level 1 gives 2 stencils, 2 gives 3, 3 and 4 give 4, 5 to 7 give 5,
        // and 8 and 9 give 7. Any other level gives 0, leaving modSet empty.
        int setlaenge = 0;
        if (niv == 1) {
            setlaenge = 2;
        } else if (niv == 2) {
            setlaenge = 3;
        } else if ((niv == 3) | (niv == 4)) {
            setlaenge = 4;
        } else if ((niv == 5) | (niv == 6) | (niv == 7)) {
            setlaenge = 5;
        } else if ((niv == 8) | (niv == 9)) {
            setlaenge = 7;
        }

        // Every row used must have at least setlaenge columns, since each index up to setlaenge -
        // 1 is read.
        for (int i = 0; i < setlaenge; i++) {
            modSet.add(modList[zufallsZahl][i]);
        }

        // With turn set, the first 13 in the model is removed and one of 13, 113, 213 or 313 is
        // inserted at the same index, so the layer order is unchanged. For example, [4, 13, 7] may
        // become [4, 213, 7].
        if (turn) {
            int wo13 = modSet.indexOf("13");
            if (wo13 != -1) {
                Random zufall2 = new Random(System.currentTimeMillis());
                // nextInt(4) gives 0 to 3, each mapped to one orientation; only the first
                // occurrence that indexOf finds is changed.
                int turnZufall = zufall2.nextInt(4);
                modSet.remove(wo13);

                switch (turnZufall) {
                    case 0:
                        modSet.add(wo13, "13");
                        break;
                    case 1:
                        modSet.add(wo13, "113");
                        break;
                    case 2:
                        modSet.add(wo13, "213");
                        break;
                    case 3:
                        modSet.add(wo13, "313");
                        break;
                    default:
                        // No action for default case
                }

            }
        }
        // The user's stack starts empty for each model, and the move counter starts at zero.
        usans.clear();
        movedStencils = 0;
        // For later models the counter and label advance, and the model is written to the protocol
        // in the list's default text form, such as [3, 113, 8].
        if (!begin) {
            modelNumber++;
            nummerField.setText("Modellnummer: " + modelNumber);
            writeProt("\\par " + modelNumber + ". Modell: " + modSet, false);
            writeProt("\\par ", false);
        }
        // solutTime records when this model was prepared.
        solutTime = Calendar.getInstance().getTimeInMillis();
    }
}
