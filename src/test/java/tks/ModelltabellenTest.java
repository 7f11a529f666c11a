package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The model tables of all nine levels, checked against the program's own rules in Fertig. */
public class ModelltabellenTest {

    /**
     * Index 0 stays empty so that each index equals its level.
     */
    static final String[][][] TABELLEN = {null, niv1.modset1, niv2.modset2, niv3.modset3,
        niv4.modset4, niv5.modset5, niv6.modset6, niv7.modset7, niv8.modset8, niv9.modset9};

    @Test
    public void jedesModellIstNachbildbar() {
        // One set for all levels, so a row that appears twice anywhere fails.
        Set<List<String>> gesehen = new HashSet<>();
        for (int k = 1; k <= 9; k++) {
            // nivLaenge gives the number of rows on each level, and listLaenge the number of
            // stencils in each model.
            assertEquals("Niveau " + k, KognitiveStrategien.nivLaenge[k], TABELLEN[k].length);
            for (String[] zeile : TABELLEN[k]) {
                List<String> modell = Arrays.asList(zeile);
                assertEquals(modell.toString(), KognitiveStrategien.listLaenge[k], zeile.length);
                // The model laid as it stands is the answer; alternate must leave it as it is.
                KognitiveStrategien.usans.clear();
                KognitiveStrategien.usans.addAll(modell);
                TkSPanel.modSet.clear();
                TkSPanel.modSet.addAll(modell);
                Fertig.alternate();
                assertEquals(modell, Fertig.husans);
                Fertig.fdBack.clear();
                // A model laid as it stands must earn none of the codes 16, 17, 18 and 22.
                Fertig.analyzeError1();
                Fertig.analyzeError2();
                for (String code : new String[] {"16", "17", "18", "22"}) {
                    assertFalse("Niveau " + k + " " + modell + ": " + code, Fertig.fdBack.contains(code));
                }
                // No row stands twice: level 4 shares none with level 3, and the tables
                // of five and of seven stencils share none among them.
                assertTrue("Niveau " + k + " " + modell, gesehen.add(modell));
            }
        }
    }
}
