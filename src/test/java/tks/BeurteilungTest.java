/*
 * Checks how a finished copy is judged. urteil sets a known model and answer, runs
 * Fertig.evaluateResp on the event dispatch thread, and reads the result: a model number that
 * moved on means right, otherwise the codes are taken from Fertig.fdBack. The tests share the
 * static state of KognitiveStrategien, TkSPanel and Fertig. grundeinstellung resets that state
 * before each test, and zurueck closes a training still shown after it.
 */
package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tks.TestHilfe.klicke;
import static tks.TestHilfe.lege;
import static tks.TestHilfe.legeModell;
import static tks.TestHilfe.modell;
import static tks.TestHilfe.starte;
import static tks.TestHilfe.warte;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Judging a finished copy by Fertig's rules, and the spontaneous reaction. */
public class BeurteilungTest {

    /**
     * Set by a test or by the first urteil call, then reused by later urteil calls in the same
     * test; JUnit 4 builds a new instance for each test, so it starts null.
     */
    private TkSPanel panel;

    @Before
    public void grundeinstellung() {
        TestHilfe.grundeinstellung();
    }

    @After
    public void zurueck() throws Exception {
        // Only a training still shown is closed, so tests that never start one leave panel null
        // and click nothing.
        if (MainPanel.notYetSignal) {
            klicke(panel, "Zurück");
        }
    }

    /** Judges the answer to the model as "Fertig" does, silently, and returns the error codes. */
    private List<String> urteil(List<String> vorlage, String... antwort) throws Exception {
        if (panel == null) {
            panel = starte();
            // Stays off for the rest of the test; grundeinstellung turns spoken answers on again
            // before the next one.
            KognitiveStrategien.oral = false;
        }
        // Each call starts at zero, which lets zuWenigZuVielUnvollstaendig see that code 42 leaves
        // performance at 0.
        Fertig.performance = 0;
        modell(vorlage.toArray(new String[0]));
        KognitiveStrategien.usans.clear();
        KognitiveStrategien.usans.addAll(Arrays.asList(antwort));
        // A right copy moves TkSPanel.modelNumber on, so comparing it with this saved number tells
        // right from wrong.
        int modellNummer = TkSPanel.modelNumber;
        // invokeAndWait returns only when judging is done, so the fields read next hold its final
        // result.
        TestHilfe.aufEdt(() -> Fertig.evaluateResp(true, false));
        // fdBack is copied because the next call clears and refills it.
        return TkSPanel.modelNumber > modellNummer ? List.of("richtig") : new ArrayList<>(Fertig.fdBack);
    }

    @Test
    public void fertigBeurteiltNachbildung() throws Exception {
        panel = starte();
        legeModell(panel);
        klicke(panel, "Fertig");
        // The right copy of the first model moves on to model 2 and raises performance.
        assertEquals(2, TkSPanel.modelNumber);
        assertTrue(Fertig.performance > 0);

        // With the known model 6, 14 laid swapped, one error 19 is counted, performance drops by
        // one and the model stays.
        modell("6", "14");
        lege(panel, "14", "6");
        int leistung = Fertig.performance;
        int fehler = Fertig.errorCount[0][19];
        klicke(panel, "Fertig");
        assertEquals(fehler + 1, Fertig.errorCount[0][19]);
        assertEquals(leistung - 1, Fertig.performance);
        assertEquals(2, TkSPanel.modelNumber);

        // Past 10 the level rises; below -10 it falls when the next model is chosen.
        KognitiveStrategien.usans.clear();
        // From 10 the right copy's gain goes past 10: the level goes from 1 to 2, performance
        // starts again at 0, and the next model has three stencils.
        Fertig.performance = 10;
        legeModell(panel);
        klicke(panel, "Fertig");
        assertEquals(2, KognitiveStrategien.niv);
        assertEquals(0, Fertig.performance);
        assertEquals(3, TkSPanel.modSet.size());
        // From -13 the right copy still leaves performance below -10, so the level drops back to 1
        // with two-stencil models.
        Fertig.performance = -13;
        legeModell(panel);
        klicke(panel, "Fertig");
        assertEquals(1, KognitiveStrategien.niv);
        assertEquals(2, TkSPanel.modSet.size());
    }

    @Test
    public void fehlerDerReihenfolge() throws Exception {
        // Only membership is checked, since one wrong copy can earn several codes at once.
        List<String> modell = List.of("10", "2", "7");
        assertTrue(urteil(modell, "7", "2", "10").contains("19"));
        assertTrue(urteil(modell, "2", "10", "7").contains("17"));
        assertTrue(urteil(List.of("11", "3", "7"), "11", "2", "3").contains("18"));
        assertTrue(urteil(List.of("6", "14"), "6", "2").contains("1"));
    }

    @Test
    public void zuWenigZuVielUnvollstaendig() throws Exception {
        List<String> modell = List.of("11", "3", "7", "15");
        // Too few stencils give only 23 and one extra gives only 24, while a right start stopped
        // early gives only 42, which leaves performance at 0 and is still counted in row 0 of
        // errorCount.
        assertEquals(List.of("23"), urteil(modell, "11", "7"));
        assertEquals(List.of("24"), urteil(modell, "11", "3", "7", "15", "12"));
        int fehler = Fertig.errorCount[0][42];
        assertEquals(List.of("42"), urteil(modell, "11", "3"));
        assertEquals(0, Fertig.performance);
        assertEquals(fehler + 1, Fertig.errorCount[0][42]);
    }

    @Test
    public void vertauschbarePaare() throws Exception {
        // Each swapped pair counts as right, and so does the model laid exactly as it stands.
        assertEquals(List.of("richtig"), urteil(List.of("10", "2", "4", "7"), "10", "4", "2", "7"));
        assertEquals(List.of("richtig"), urteil(List.of("1", "8", "9"), "1", "9", "8"));
        assertEquals(List.of("richtig"), urteil(List.of("6", "12", "13"), "6", "13", "12"));
        assertEquals(List.of("richtig"), urteil(List.of("6", "13", "14"), "6", "14", "13"));
        assertEquals(List.of("richtig"), urteil(List.of("10", "2", "4", "7"), "10", "2", "4", "7"));
    }

    @Test
    public void drehungVon13() throws Exception {
        // 13, 113, 213 and 313 are all laid from cell 13; a code that differs from the model's
        // earns 11, and the same code is right.
        assertTrue(urteil(List.of("6", "113"), "6", "213").contains("11"));
        assertTrue(urteil(List.of("6", "313"), "6", "13").contains("11"));
        assertEquals(List.of("richtig"), urteil(List.of("6", "113"), "6", "113"));
    }

    @Test
    public void spontanreaktion() throws Exception {
        // spontan counts seconds, as 2 Minuten stores 120 in EinstellungenTest, so with 1 the
        // reaction comes well within warte's ten-second poll.
        KognitiveStrategien.spontan = 1;
        panel = starte();
        // The empty build zone is judged as it stands, and counted as spontaneous.
        assertTrue(warte(() -> Fertig.errorCount[0][43] > 0));
        assertTrue(Fertig.errorCount[0][46] > 0);
    }
}
