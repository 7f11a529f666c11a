/*
 * Runs one training with a detailed protocol written into a temporary folder. It then checks the
 * RTF file's name, its parts and its statistics. A second training without a protocol must leave
 * that file's length as it was.
 */
package tks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tks.TestHilfe.druecke;
import static tks.TestHilfe.klicke;
import static tks.TestHilfe.lege;
import static tks.TestHilfe.legeModell;
import static tks.TestHilfe.starte;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The protocol of a training, which a later training without protocol leaves alone. */
public class ProtokollTest {

    @Rule
    public TemporaryFolder ordner = new TemporaryFolder();

    @Test
    public void protokoll() throws Exception {
        TestHilfe.grundeinstellung();
        MainPanel einstellungen = new MainPanel();
        klicke(einstellungen, "Ausführliches Protokoll");
        // The file dialog is answered with lea.txt, yet the protocol is written as lea plus a time
        // stamp and .rtf, as the name check below shows.
        TkSPanel panel = starte(einstellungen, new File(ordner.getRoot(), "lea.txt"));
        List<String> modell = new ArrayList<>(TkSPanel.modSet);
        legeModell(panel);
        klicke(panel, "Fertig");
        List<String> zweites = new ArrayList<>(TkSPanel.modSet);
        // The second model's first two stencils, laid in reverse, give a wrong copy, which the
        // protocol marks falsch.
        lege(panel, zweites.get(1), zweites.get(0));
        klicke(panel, "Fertig");
        // Taking back more than twice the model's stencils earns the advice 41.
        for (int i = 0; i < 5; i++) {
            // Each pass takes the top stencil back from the build zone and lays it again, so five
            // take-backs are more than twice the two stencils of a level 1 model.
            druecke(panel, 0, 0);
            lege(panel, zweites.get(0));
        }
        klicke(panel, "Zurück");

        File[] dateien = ordner.getRoot().listFiles();
        assertEquals(1, dateien.length);
        // Only one file exists, so the second training below could not have written another one.
        assertTrue(dateien[0].getName().matches("lea\\d{4}\\.\\d\\d\\.\\d\\d-\\d\\d\\.\\d\\d\\.\\d\\d\\.rtf"));
        String text = new String(Files.readAllBytes(dateien[0].toPath()), Charset.defaultCharset());
        for (String teil : new String[] {"{\\rtf1", "Training kognitiver Strategien", "1. Modell: " + modell,
            "Schablone " + modell.get(0) + " wurde darueber gelegt.", "Antwort des Benutzers: " + modell,
            "***** richtig *****", "Geschwindigkeitsindex", "2. Modell: " + zweites, "***** falsch *****",
            "Fehler: ", "---------- Statistik ----------",
            KognitiveStrategien.errortext[41] + "\\tab \\tab 1\\tab", KognitiveStrategien.errortext[40] + "\\tab \\tab 0\\tab"}) {
            // Error 40 is listed with a count of 0, so the statistics also show codes that never
            // occurred.
            assertTrue(teil, text.contains(teil));
        }
        assertTrue(text.endsWith("}"));

        // Kept to compare after the second training, which uses the same settings panel, with Kein
        // Protokoll and no file.
        long laenge = dateien[0].length();
        klicke(einstellungen, "Kein Protokoll");
        panel = starte(einstellungen, null);
        legeModell(panel);
        klicke(panel, "Fertig");
        klicke(panel, "Zurück");
        assertEquals(laenge, dateien[0].length());
    }
}
