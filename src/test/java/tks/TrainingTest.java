/*
 * Drives the training screen through TestHilfe's mouse, key and button events. It covers laying
 * and taking back stencils, turning stencil 13, repeating a model and the animated solution. It
 * also covers the analysis dialog, leaving with Zurück or Escape, and the About dialog. Results
 * are read from the static fields of TkSPanel, KognitiveStrategien, Fertig and MainPanel.
 * grundeinstellung resets these before each test, and zurueck closes a training still shown.
 */
package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tks.KognitiveStrategien.usans;
import static tks.TestHilfe.druecke;
import static tks.TestHilfe.fenster;
import static tks.TestHilfe.klicke;
import static tks.TestHilfe.legeModell;
import static tks.TestHilfe.modell;
import static tks.TestHilfe.starte;
import static tks.TestHilfe.taste;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The training screen, driven through its own listeners. */
public class TrainingTest {

    private TkSPanel panel;

    @Before
    public void grundeinstellung() {
        TestHilfe.grundeinstellung();
    }

    @After
    public void zurueck() throws Exception {
        if (MainPanel.notYetSignal) {
            klicke(panel, "Zurück");
        }
    }

    @Test
    public void startZeigtModellDesNiveaus() throws Exception {
        MainPanel einstellungen = new MainPanel();
        klicke(einstellungen, "Niveau 9");
        panel = starte(einstellungen, null);
        assertTrue(MainPanel.tksWindow.isVisible());
        // Level 9 models have seven stencils, are taken from niv9.modset9, and the first one is
        // numbered 1.
        assertEquals(7, TkSPanel.modSet.size());
        assertTrue(Arrays.asList(niv9.modset9).stream().anyMatch(z -> Arrays.asList(z).equals(TkSPanel.modSet)));
        assertEquals("Modellnummer: 1", TkSPanel.nummerField.getText());
        assertNotNull(TestHilfe.knopf(panel, "Fertig"));
    }

    @Test
    public void schablonenLegenUndZuruecknehmen() throws Exception {
        MainPanel einstellungen = new MainPanel();
        klicke(einstellungen, "Knopf 'Hinten' ein");
        klicke(einstellungen, "Sofortige Antworten");
        panel = starte(einstellungen, null);
        // A known model replaces the random one, so the feedback codes below are fixed.
        modell("6", "14");

        // Each move is judged at once: the right start is praised as unfinished.
        druecke(panel, 6, 0);
        // remainFeedBack holds the code just given: 42 after 6, the model's first stencil.
        assertEquals(42, TkSPanel.remainFeedBack);
        // Shift lays the stencil underneath, which makes usans 1, 6, listed from bottom to top,
        // and gives code 17.
        druecke(panel, 1, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(17, TkSPanel.remainFeedBack);
        klicke(panel, "Hinten");
        druecke(panel, 2, 0);
        assertEquals(Arrays.asList("2", "1", "6"), usans);
        // Hinten put 2 underneath once and is then cleared.
        assertFalse(KognitiveStrategien.behindChoosen);
        // On the build zone a plain press takes back the top stencil, 6, and Shift takes the
        // bottom one, 2, which leaves 1.
        druecke(panel, 0, 0);
        druecke(panel, 0, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(Arrays.asList("1"), usans);

        // The keys: the cursor skips laid stencils, Up lays on top, Down underneath, and on the
        // build zone they take the top or the bottom one back.
        taste(panel, KeyEvent.VK_RIGHT);
        taste(panel, KeyEvent.VK_UP);
        taste(panel, KeyEvent.VK_RIGHT);
        taste(panel, KeyEvent.VK_DOWN);
        // Up laid 2 on top and Down laid 3 underneath, since usans runs from bottom to top.
        assertEquals(Arrays.asList("3", "1", "2"), usans);
        taste(panel, KeyEvent.VK_LEFT);
        taste(panel, KeyEvent.VK_LEFT);
        taste(panel, KeyEvent.VK_UP);
        assertEquals(Arrays.asList("3", "1"), usans);
        taste(panel, KeyEvent.VK_DOWN);
        assertEquals(Arrays.asList("1"), usans);
    }

    @Test
    public void schablone13Drehen() throws Exception {
        panel = starte();
        klicke(panel, "Drehen");
        druecke(panel, 13, 0);
        assertEquals(Arrays.asList("113"), usans);
        // While 13 lies in the build zone it cannot be turned.
        taste(panel, KeyEvent.VK_F1);
        assertEquals(1, TkSPanel.dir13);
        druecke(panel, 0, 0);
        // Once 13 is taken back, F1 turns it again, and Ctrl with a press on its tray cell turns
        // it once more instead of laying it, from 1 to 2 to 3.
        taste(panel, KeyEvent.VK_F1);
        druecke(panel, 13, InputEvent.CTRL_DOWN_MASK);
        assertEquals(3, TkSPanel.dir13);
        assertTrue(usans.isEmpty());
        // A second click switches turning off and sets dir13 back to 0.
        klicke(panel, "Drehen");
        assertEquals(0, TkSPanel.dir13);
    }

    @Test
    public void modellWiederholen() throws Exception {
        panel = starte();
        List<String> geloest = new ArrayList<>(TkSPanel.modSet);
        legeModell(panel);
        klicke(panel, "Fertig");
        assertEquals(2, TkSPanel.modelNumber);
        // The repeat button is enabled once a model has been solved.
        assertTrue(TkSPanel.tksRepeatButton.isEnabled());
        List<String> anderes = new ArrayList<>(geloest);
        Collections.reverse(anderes);
        // The current model is replaced by its reverse, so the check shows that Modell wiederholen
        // brings back the solved model, not the one showing.
        modell(anderes.toArray(new String[0]));
        klicke(panel, "Modell wiederholen");
        assertEquals(geloest, TkSPanel.modSet);
    }

    @Test
    public void loesungZeigen() throws Exception {
        panel = starte();
        // A model of two stencils, with 13 laid as 213, keeps the animation's steps few enough to
        // record.
        modell("1", "213");
        List<List<String>> gesehen = new ArrayList<>();
        gesehen.add(new ArrayList<>());
        klicke(panel, "Lösung zeigen");
        assertTrue(TkSPanel.loesZeigYN);
        // The solution is laid step by step while loesZeigYN is set; each state of usans that
        // differs from the last one seen is recorded, checking every 20 ms.
        while (TkSPanel.loesZeigYN) {
            List<String> jetzt = new ArrayList<>(usans);
            if (!jetzt.equals(gesehen.get(gesehen.size() - 1))) {
                gesehen.add(jetzt);
            }
            Thread.sleep(20);
        }
        gesehen.add(new ArrayList<>(usans));
        // The zone starts empty, then gets 1, then 213, and is cleared at the end; dir13 keeps the
        // model's 2, and showing the solution counts code 45 once.
        assertEquals(Arrays.asList(List.of(), List.of("1"), List.of("1", "213"), List.of()), gesehen);
        assertEquals(2, TkSPanel.dir13);
        assertEquals(1, Fertig.errorCount[0][45]);
        // The pointer ends on the tray cell of the stencil laid last.
        Point zeiger = MouseInfo.getPointerInfo().getLocation();
        assertEquals(new Point(TkSPanel.vf * 35, TkSPanel.vf * 68), zeiger);
    }

    @Test
    public void analyseNachRichtigerNachbildung() throws Exception {
        MainPanel einstellungen = new MainPanel();
        klicke(einstellungen, "Nachbildung analysieren");
        panel = starte(einstellungen, null);
        List<String> geloest = new ArrayList<>(TkSPanel.modSet);
        List<Object> inhalt = new ArrayList<>();
        // The analysis dialog is modal and opens during the Fertig click, so a helper thread
        // records its content and the model shown with it, then disposes of it.
        new Thread(() -> {
            try {
                JDialog dialog = fenster(JDialog.class);
                inhalt.add(dialog.getContentPane().getComponent(0));
                inhalt.add(new ArrayList<>(TkSPanel.modSet));
                dialog.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        legeModell(panel);
        klicke(panel, "Fertig");
        assertTrue(inhalt.get(0) instanceof Analyse);
        // The dialog shows the solved model; the next one is counted as model 2 once the dialog is
        // closed.
        assertEquals(geloest, inhalt.get(1));
        assertEquals(2, TkSPanel.modelNumber);
    }

    @Test
    public void zurueckUndEscape() throws Exception {
        panel = starte();
        legeModell(panel);
        klicke(panel, "Fertig");
        assertEquals(1, TkSPanel.solvedModels);
        klicke(panel, "Zurück");
        // Zurück disposes of the window and resets the model number, the solved count and the
        // model.
        assertFalse(MainPanel.tksWindow.isDisplayable());
        assertEquals(1, TkSPanel.modelNumber);
        assertEquals(0, TkSPanel.solvedModels);
        assertTrue(TkSPanel.modSet.isEmpty());

        panel = starte();
        legeModell(panel);
        klicke(panel, "Fertig");
        // Escape in the keyboard field also ends the training, clears notYetSignal and sets
        // remainFeedBack to 999.
        taste(panel, KeyEvent.VK_ESCAPE);
        assertFalse(MainPanel.tksWindow.isDisplayable());
        assertFalse(MainPanel.notYetSignal);
        assertEquals(1, TkSPanel.modelNumber);
        assertEquals(999, TkSPanel.remainFeedBack);
    }

    @Test
    public void ueberDialog() throws Exception {
        // handleAbout waits for its dialog, so it runs on its own thread while the test clicks OK.
        Thread ueber = new Thread(KognitiveStrategien::handleAbout);
        ueber.start();
        JDialog dialog = fenster(JDialog.class);
        KognitiveStrategien.AboutPanel inhalt = (KognitiveStrategien.AboutPanel) dialog.getContentPane().getComponent(0);
        assertNotNull(inhalt.urlAbout);
        klicke(inhalt, "OK");
        ueber.join(5000);
        // join waits at most five seconds; a thread that has ended shows that handleAbout returned
        // after OK.
        assertFalse(ueber.isAlive());
        assertFalse(dialog.isVisible());
    }
}
