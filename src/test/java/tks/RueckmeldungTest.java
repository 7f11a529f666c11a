/*
 * Checks the feedback after a copy. Each numbered sound plays without an error on stderr. A
 * written answer appears in a dialog whose LineBreakSample breaks the text into several lines
 * within the panel. Antwort wiederholen counts the last codes again. Each test starts a training
 * and closes it with Zurück afterwards.
 */
package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tks.TestHilfe.fenster;
import static tks.TestHilfe.klicke;
import static tks.TestHilfe.lege;
import static tks.TestHilfe.modell;
import static tks.TestHilfe.starte;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Spoken and written feedback, and repeating it. */
public class RueckmeldungTest {

    private TkSPanel panel;

    @Before
    public void training() throws Exception {
        TestHilfe.grundeinstellung();
        panel = starte();
    }

    @After
    public void zurueck() throws Exception {
        klicke(panel, "Zurück");
    }

    @Test
    public void gesprocheneAntwortenKlingen() throws Exception {
        // AePlayWave reports a missing or unplayable sound on stderr instead of throwing, so
        // stderr is caught in a buffer and restored in finally, even when a call fails.
        PrintStream stderr = System.err;
        ByteArrayOutputStream fehler = new ByteArrayOutputStream();
        System.setErr(new PrintStream(fehler, true));
        try {
            // Once a copy is finished, giveFeedBack plays each sound to its end.
            for (int n = 1; n <= 54; n++) {
                // Codes 1 to 54 are each tried; an empty buffer afterwards means every sound was
                // found and played.
                TkSPanel.giveFeedBack(n);
            }
            // run is called on this thread, so this sound too has ended before the check.
            new AePlayWave("NR200.WAV").run();
        } finally {
            System.setErr(stderr);
        }
        assertEquals("", fehler.toString());
    }

    @Test
    public void geschriebeneAntwortUmgebrochen() throws Exception {
        KognitiveStrategien.oral = false;
        KognitiveStrategien.written = true;
        List<Object> gesehen = new ArrayList<>();
        // giveFeedBack waits for the modal dialog, so a reader thread inspects and closes it; it
        // puts its results into gesehen, which is compared only after join.
        Thread leser = new Thread(() -> {
            try {
                JDialog dialog = fenster(JDialog.class);
                // Gives the dialog time to lay out and size its panel before it is painted.
                Thread.sleep(300);
                LineBreakSample text = (LineBreakSample) dialog.getContentPane().getComponent(0);
                int[] zeilenUndRand = zeilen(text);
                gesehen.add(zeilenUndRand[0] > 1);
                // The rightmost dark pixel lies left of the last column, so no line runs past the
                // panel's edge.
                gesehen.add(zeilenUndRand[1] < text.getWidth() - 1);
                // timerActive is off while the dialog is open and is on again once it closes.
                gesehen.add(MainPanel.timerActive);
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        leser.start();
        TkSPanel.giveFeedBack(19);
        leser.join();
        assertEquals(KognitiveStrategien.feedBackTexte[19], KognitiveStrategien.feedBackText);
        assertEquals(Arrays.asList(true, true, false), gesehen);
        assertTrue(MainPanel.timerActive);
    }

    /** Counts the lines of dark text that the panel paints, and finds its rightmost dark pixel. */
    private static int[] zeilen(LineBreakSample text) {
        BufferedImage bild = new BufferedImage(text.getWidth(), text.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting into an off-screen image lets the text be measured without reading the screen.
        text.paint(bild.getGraphics());
        int zeilen = 0;
        int rechts = 0;
        boolean inZeile = false;
        for (int y = 0; y < bild.getHeight(); y++) {
            boolean dunkel = false;
            for (int x = 0; x < bild.getWidth(); x++) {
                Color c = new Color(bild.getRGB(x, y));
                // A pixel whose red, green and blue add up to less than 200 counts as text; black,
                // at 0, 0, 0, sums to 0.
                if (c.getRed() + c.getGreen() + c.getBlue() < 200) {
                    dunkel = true;
                    rechts = Math.max(rechts, x);
                }
            }
            // A line is counted at each dark row that follows a light one, so text several rows
            // high counts once.
            if (dunkel && !inZeile) {
                zeilen++;
            }
            inZeile = dunkel;
        }
        return new int[] {zeilen, rechts};
    }

    @Test
    public void antwortWiederholen() throws Exception {
        modell("6", "14");
        // The swapped copy of model 6, 14 earns code 19, as in BeurteilungTest.
        lege(panel, "14", "6");
        klicke(panel, "Fertig");
        List<String> fehler = new ArrayList<>(Fertig.fdBack);
        assertTrue(fehler.contains("19"));
        klicke(panel, "Antwort wiederholen");
        for (String code : fehler) {
            // After the repeat, each code the copy earned stands at 2 in row 1 of errorCount.
            assertEquals(code, 2, Fertig.errorCount[1][Integer.parseInt(code)]);
        }
    }
}
