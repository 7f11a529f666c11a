/*
 * Paints a row of GIF stencil images on a light gray panel, one image per slot, taking all its
 * input from static fields of TkSPanel and KognitiveStrategien. Each image is loaded once, when
 * the panel is built, from a classpath resource whose name contains TkSPanel.vf and a code string.
 * On every paint, the loop walks the first KognitiveStrategien.listLaenge[KognitiveStrategien.niv]
 * entries of TkSPanel.modSet and draws the image whose code equals each entry. It then labels the
 * leftmost and rightmost slots.
 */
package tks;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Apart from its URL and image fields the panel keeps no state, so what it shows follows only the
 * static fields it reads.
 */
@SuppressWarnings("serial")
public class Analyse extends JPanel {

    /**
     * Each URL field is initialized before the image field that reads it, because field
     * initializers run in declaration order. A name is Stencil_, then TkSPanel.vf, an underscore,
     * the code and .gif, so vf at 10 and code 1 give Stencil_10_1.gif. TkSPanel.vf is read here
     * only at construction, so a later change to it rescales the drawing but keeps these images.
     */
    URL url1 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "1" + ".gif");
    private final Image img1 = getToolkit().getImage(url1);
    URL url2 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "2" + ".gif");
    private  final Image img2 = getToolkit().getImage(url2);
    URL url3 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "3" + ".gif");
    private final Image img3 = getToolkit().getImage(url3);
    URL url4 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "4" + ".gif");
    private final Image img4 = getToolkit().getImage(url4);
    URL url5 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "5" + ".gif");
    private final Image img5 = getToolkit().getImage(url5);
    URL url6 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "6" + ".gif");
    private final Image img6 = getToolkit().getImage(url6);
    URL url7 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "7" + ".gif");
    private final Image img7 = getToolkit().getImage(url7);
    URL url8 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "8" + ".gif");
    private final Image img8 = getToolkit().getImage(url8);
    URL url9 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "9" + ".gif");
    private final Image img9 = getToolkit().getImage(url9);
    URL url10 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "10" + ".gif");
    private final Image img10 = getToolkit().getImage(url10);
    URL url11 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "11" + ".gif");
    private final Image img11 = getToolkit().getImage(url11);
    URL url12 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "12" + ".gif");
    private final Image img12 = getToolkit().getImage(url12);
    URL url13 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "13" + ".gif");
    private final Image img13 = getToolkit().getImage(url13);
    /**
     * The codes 113, 213 and 313 come after 13 in the same pattern and match modSet entries of
     * exactly those strings.
     */
    URL url113 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "113" + ".gif");
    private final Image img113 = getToolkit().getImage(url113);
    URL url213 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "213" + ".gif");
    private final Image img213 = getToolkit().getImage(url213);
    URL url313 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "313" + ".gif");
    private final Image img313 = getToolkit().getImage(url313);
    URL url14 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "14" + ".gif");
    private final Image img14 = getToolkit().getImage(url14);
    URL url15 = getClass().getClassLoader().getResource("Stencil_" + TkSPanel.vf + "_" + "15" + ".gif");
    private final Image img15 = getToolkit().getImage(url15);


    // Zeichenfunktionen

    @Override
    protected void paintComponent(Graphics g) {
        // Painting the parent first clears the area before the labels and images are drawn over
        // it.
        super.paintComponent(g);
        setBackground(Color.LIGHT_GRAY);

        // The font size is twice TkSPanel.vf, so the labels scale with the images; with vf at 10
        // it is 20 points.
        g.setFont(new Font("SansSerif", Font.BOLD, TkSPanel.vf * 2));
        // The label baseline is at y = vf*5+12, above the images, which start at y = vf*9; with vf
        // at 10 these are 62 and 90.
        g.drawString("zu unterst:", TkSPanel.vf * 1 + 5, TkSPanel.vf * 5 + 12);

        // The slot count comes from listLaenge indexed by niv. modSet needs a non-null string at
        // every index below that count, because equals is called on each entry. With a count of
        // zero, only the left label is drawn.
        for (int i = 0; i < KognitiveStrategien.listLaenge[KognitiveStrategien.niv]; i++) {
            // All the tested codes differ, so at most one image is drawn per slot. An entry that
            // matches none leaves its slot empty, and the later slots keep their positions.
            if (TkSPanel.modSet.get(i).equals("1")) {
                // Slot i starts at x = vf+5+i*15*vf and is drawn as a square with sides of
                // 14*vf+1, leaving vf-1 pixels between neighbours. With vf at 10, slot 2 spans x
                // 315 to 456 and slot 3 starts at 465. Passing this as the observer lets the panel
                // repaint while an image is still loading.
                g.drawImage(img1, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("2")) {
                g.drawImage(img2, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("3")) {
                g.drawImage(img3, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("4")) {
                g.drawImage(img4, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("5")) {
                g.drawImage(img5, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("6")) {
                g.drawImage(img6, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("7")) {
                g.drawImage(img7, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("8")) {
                g.drawImage(img8, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("9")) {
                g.drawImage(img9, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("10")) {
                g.drawImage(img10, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("11")) {
                g.drawImage(img11, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("12")) {
                g.drawImage(img12, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("13")) {
                g.drawImage(img13, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("113")) {
                g.drawImage(img113, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("213")) {
                g.drawImage(img213, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("313")) {
                g.drawImage(img313, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("14")) {
                g.drawImage(img14, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }
            if (TkSPanel.modSet.get(i).equals("15")) {
                g.drawImage(img15, TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 9, TkSPanel.vf * 14 + 1, TkSPanel.vf * 14 + 1, this);
            }

            // The right label goes over the last slot, at the height of the left one; with a
            // single slot both labels start at the same x and overlap.
            if (i == KognitiveStrategien.listLaenge[KognitiveStrategien.niv] - 1) {
                g.drawString("zu oberst:", TkSPanel.vf * 1 + 5 + i * TkSPanel.vf * 15, TkSPanel.vf * 5 + 12);
            }
        }
    }
}
