/*
 * Tests the settings window, MainPanel. Its buttons set the static fields of KognitiveStrategien,
 * and a profile of these settings is saved to and read from a .TkSi file. The file is picked in a
 * file dialog that TestHilfe.waehleDatei answers on a helper thread. The last test checks that
 * closing the window ends the program. It runs this class's main in a child JVM, since ending the
 * program also ends the JVM that runs it.
 */
package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tks.TestHilfe.fenster;
import static tks.TestHilfe.klicke;
import static tks.TestHilfe.knopf;
import static tks.TestHilfe.schliesseMeldung;
import static tks.TestHilfe.waehleDatei;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The settings window, its settings, saving and loading them, and quitting. */
public class EinstellungenTest {

    /**
     * A fresh folder for each test holds the chosen and saved files and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    @Before
    public void grundeinstellung() {
        TestHilfe.grundeinstellung();
    }

    /** In a child JVM: opens the program and closes its settings window. */
    public static void main(String[] args) throws Exception {
        // Starts the program as from the command line, then closes its settings window on the
        // event thread, as a window manager would.
        KognitiveStrategien.main(args);
        JFrame fenster = fenster(JFrame.class);
        TestHilfe.aufEdt(() -> fenster.dispatchEvent(new WindowEvent(fenster, WindowEvent.WINDOW_CLOSING)));
        // Closing is expected to end the JVM with status 0 during this pause; if it does not,
        // status 3 makes schliessenBeendetProgramm fail instead of hanging.
        Thread.sleep(10000);
        System.exit(3);
    }

    @Test
    public void startOeffnetEinstellungen() throws Exception {
        // main opens the settings window with a MainPanel as content; the test disposes of it so
        // that it does not stay open for later tests.
        KognitiveStrategien.main(new String[0]);
        JFrame fenster = fenster(JFrame.class);
        assertEquals("Einstellungen", fenster.getTitle());
        assertTrue(fenster.getContentPane().getComponent(0) instanceof MainPanel);
        fenster.dispose();
    }

    @Test
    public void knoepfeSetzenEinstellungen() throws Exception {
        // The panel is built without a window; its buttons still set the static settings.
        MainPanel panel = new MainPanel();
        klicke(panel, "Niveau 7");
        klicke(panel, "Ausführliches Protokoll");
        klicke(panel, "Mit Drehung");
        klicke(panel, "Knopf 'Hinten' ein");
        klicke(panel, "3 Minuten");
        klicke(panel, "Nachbildung analysieren");
        klicke(panel, "Ohne positive Antworten");
        klicke(panel, "Sofortige Antworten");
        klicke(panel, "Geschriebene Antworten");
        assertEquals(7, KognitiveStrategien.niv);
        assertEquals(2, KognitiveStrategien.prot);
        // 3 Minuten stores 180, the time in seconds before a spontaneous reaction.
        assertEquals(180, KognitiveStrategien.spontan);
        assertTrue(KognitiveStrategien.turn && KognitiveStrategien.behind && KognitiveStrategien.analyse);
        // Ohne positive Antworten clears positive, and Sofortige Antworten clears done.
        assertFalse(KognitiveStrategien.positive || KognitiveStrategien.done);
        assertTrue(KognitiveStrategien.oral && KognitiveStrategien.written);

        // At least one kind of answer stays on: spoken answers come back on.
        klicke(panel, "Gesprochene Antworten");
        klicke(panel, "Geschriebene Antworten");
        assertTrue(KognitiveStrategien.oral);
        assertFalse(KognitiveStrategien.written);
        assertTrue(knopf(panel, "Gesprochene Antworten").isSelected());
    }

    @Test
    public void speichernUndEinlesen() throws Exception {
        MainPanel panel = new MainPanel();
        klicke(panel, "Niveau 5");
        klicke(panel, "Kurzprotokoll");
        klicke(panel, "Mit Drehung");
        klicke(panel, "2 Minuten");
        klicke(panel, "Geschriebene Antworten");
        klicke(panel, "Sofortige Antworten");
        // The dialog is answered with anna.txt, yet the profile is saved beside it as anna.TkSi.
        waehleDatei(new File(ordner.getRoot(), "anna.txt"));
        klicke(panel, "Einstellungen individuell speichern…");
        File profil = new File(ordner.getRoot(), "anna.TkSi");
        // There are ten values, each followed by a space: the first is level 5, the second is 1
        // for the short protocol, and the seventh is the 120 seconds of 2 Minuten.
        assertEquals("5 1 1 0 1 1 120 0 1 0 ", Files.readString(profil.toPath()));

        // Every saved setting is changed before the profile is read back, so each assertion below
        // shows a value that came from the file.
        klicke(panel, "Niveau 2");
        klicke(panel, "Kein Protokoll");
        klicke(panel, "Ohne Drehung");
        klicke(panel, "keine Spontanreaktionen");
        klicke(panel, "Geschriebene Antworten");
        klicke(panel, "Antworten nach Klicken auf den Knopf 'Fertig'");
        waehleDatei(profil);
        klicke(panel, "Individuelle Einstellungen einlesen…");
        assertEquals(5, KognitiveStrategien.niv);
        assertEquals(1, KognitiveStrategien.prot);
        assertEquals(120, KognitiveStrategien.spontan);
        assertTrue(KognitiveStrategien.turn && KognitiveStrategien.oral && KognitiveStrategien.written);
        assertFalse(KognitiveStrategien.done);
        // Reading the profile also selects the matching buttons, not just the fields.
        for (String text : new String[] {"Niveau 5", "Kurzprotokoll", "Mit Drehung", "2 Minuten",
            "Geschriebene Antworten", "Gesprochene Antworten", "Sofortige Antworten"}) {
            assertTrue(text, knopf(panel, text).isSelected());
        }
    }

    @Test
    public void fehlendeDateiAendertNichts() throws Exception {
        MainPanel panel = new MainPanel();
        klicke(panel, "Niveau 4");
        waehleDatei(new File(ordner.getRoot(), "fehlt.TkSi"));
        // The error message is modal and blocks the click on the event thread, so it is read and
        // closed from a second thread started before the click.
        Thread meldung = new Thread(() -> {
            try {
                assertEquals("Die individuellen Einstellungen konnten nicht eingelesen werden.", schliesseMeldung());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        meldung.start();
        klicke(panel, "Individuelle Einstellungen einlesen…");
        // The missing file leaves level 4 and its selected button as they were.
        assertEquals(4, KognitiveStrategien.niv);
        assertTrue(knopf(panel, "Niveau 4").isSelected());
    }

    @Test
    public void schliessenBeendetProgramm() throws Exception {
        // Runs this class's main in a new JVM with the same class path, because quitting ends the
        // JVM it runs in; inheritIO sends its output to this process's console.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), EinstellungenTest.class.getName())
                .inheritIO().start();
        // Thirty seconds leave room for startup and main's ten-second pause; status 0 means
        // closing the window ended the program, not main's exit(3).
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }
}
