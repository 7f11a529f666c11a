/*
 * Checks a user's answer, a list of part numbers, against the current model list and turns the
 * result into protocol text, feedback codes, error counts and level changes. evaluateResp is the
 * entry point. fillIt copies KognitiveStrategien.usans and TkSPanel.modSet into husans and
 * hmodSet, and alternate swaps certain adjacent pairs in the copy into one fixed order before the
 * answer is compared with the model. correct times the solution, updates the running indices and
 * performance, and calls chooseNewMod. incorrect runs the analyzeError methods, which append code
 * strings to fdBack, then shows, logs and tallies those codes in errorCount. statistics later
 * prints the tallies and averages that these calls build up.
 */
package tks;

import static tks.KognitiveStrategien.errortext;
import static tks.KognitiveStrategien.niv;
import static tks.KognitiveStrategien.positive;
import static tks.KognitiveStrategien.usans;
import static tks.MainPanel.tksWindow;
import static tks.MainPanel.writeProt;
import static tks.TkSPanel.chooseNewMod;
import static tks.TkSPanel.giveFeedBack;
import static tks.TkSPanel.modSet;
import static tks.TkSPanel.modelNumber;
import static tks.TkSPanel.movedStencils;
import static tks.TkSPanel.newTime;
import static tks.TkSPanel.rapidityIndexTot;
import static tks.TkSPanel.remainModel;
import static tks.TkSPanel.solutTime;
import static tks.TkSPanel.solvedModels;
import static tks.TkSPanel.strategyIndexTot;
import static tks.TkSPanel.tksRepeatButton;
import static tks.TkSPanel.vf;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.swing.JDialog;

/**
 * All members are static, so every evaluation shares one state. husans, hmodSet and fdBack are
 * rebuilt for each answer, while errorCount, performance and the index totals keep growing from
 * one answer to the next.
 */
public class Fertig {

    /**
     * Working copy of the user's answer, which alternate may reorder. Every analysis method reads
     * this list rather than usans.
     */
    static List<String> husans = new LinkedList<>();
    /**
     * Copy of the model in its original order. Nothing in this class reorders it, so position
     * lookups with indexOf refer to the model as given.
     */
    static List<String> hmodSet = new LinkedList<>();
    /**
     * Error and feedback codes for the current answer, stored as strings and turned into indices
     * with Integer.parseInt. A code can appear more than once, since several checks add 22 or
     * 18-style codes independently, and each copy is shown and counted.
     */
    static List<String> fdBack = new LinkedList<>();
    /**
     * Scratch list filled by mySubList. It is reassigned before every read in analyzeError1, so a
     * value left from an earlier call is never used.
     */
    static List<String> hList = new LinkedList<>();
    /**
     * Row 0 counts occurrences per code, indexed by the code number, so codes up to 46 fit. Cell
     * 45 and cell 46 are reported separately in statistics. Row 1 is printed there as the feedback
     * column.
     */
    static int[][] errorCount = new int[2][47];
    /**
     * Milliseconds from solutTime to the moment a correct answer is accepted. correct sets it and
     * indices reads it, so indices must run after correct has updated it.
     */
    static long diffTime;
    /**
     * Running score. A correct answer adds 1, or 2 if it was fast. A wrong answer subtracts 1
     * unless it was only unfinished (code 42). nivUp and nivDown reset it to 0.
     */
    public static int performance;
    /**
     * Scratch indices shared by all analysis checks. Each check assigns them before reading, so
     * the value left by one check does not carry over to the next.
     */
    static int position1, position2;

    /**
     * Lets certain interchangeable neighbours count in either order: each block looks up the first
     * occurrence of one part and swaps it with the next entry when that entry is its expected
     * predecessor. Because indexOf finds only the first occurrence, a second such pair later in
     * the list stays as it is.
     */
    public static void alternate() {
        // Must come first: it reloads husans from usans, so the swaps below work on a fresh copy
        // and never change usans itself.
        fillIt();

        // Example: [6, 4, 2] becomes [6, 2, 4]. With the non-short-circuit & the size test still
        // runs when index is -1, but get is only reached inside the guarded block.
        int index = husans.indexOf("4");
        if (index != -1 & husans.size() > index + 1) {
            if (husans.get(index + 1).equals("2")) {
                husans.set(index, "2");
                husans.set(index + 1, "4");
            }
        }
        index = husans.indexOf("9");
        // The bound uses usans.size(), which equals husans.size() here because fillIt has just
        // copied usans and swapping does not change the length.
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("8")) {
                husans.set(index, "8");
                husans.set(index + 1, "9");
            }
        }
        // This block and the next three move 12 in front of whichever of 13, 113, 213 or 313 it
        // directly follows, e.g. [13, 12] becomes [12, 13].
        index = husans.indexOf("13");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("12")) {
                husans.set(index, "12");
                husans.set(index + 1, "13");
            }
        }
        index = husans.indexOf("113");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("12")) {
                husans.set(index, "12");
                husans.set(index + 1, "113");
            }
        }
        index = husans.indexOf("213");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("12")) {
                husans.set(index, "12");
                husans.set(index + 1, "213");
            }
        }
        index = husans.indexOf("313");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("12")) {
                husans.set(index, "12");
                husans.set(index + 1, "313");
            }
        }
        // The four 14 checks run after the 12 swaps, and the order matters. [14, 13, 12] first
        // becomes [14, 12, 13]. 14 is then followed by 12, so it stays that way. [12, 14, 13]
        // instead becomes [12, 13, 14].
        index = husans.indexOf("14");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("13")) {
                husans.set(index, "13");
                husans.set(index + 1, "14");
            }
        }
        // Each of these checks looks up 14 again after any earlier swap, so swaps can chain. [14,
        // 13, 113] becomes [13, 14, 113] and then [13, 113, 14].
        index = husans.indexOf("14");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("113")) {
                husans.set(index, "113");
                husans.set(index + 1, "14");
            }
        }
        index = husans.indexOf("14");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("213")) {
                husans.set(index, "213");
                husans.set(index + 1, "14");
            }
        }
        index = husans.indexOf("14");
        if (index != -1 & KognitiveStrategien.usans.size() > index + 1) {
            if (husans.get(index + 1).equals("313")) {
                husans.set(index, "313");
                husans.set(index + 1, "14");
            }
        }
    }

    /**
     * fertig alone logs a final answer, and neither flag logs an intermediate result.
     * spontanReaktion logs a spontaneous reaction and counts it in errorCount[0][46]. feedback is
     * cleared first so that codes from the previous answer do not carry over.
     */
    public static void evaluateResp(boolean fertig, boolean spontanReaktion) {
        fdBack.clear();

        // Three cases: a final answer (fertig without spontanReaktion), an intermediate result
        // before done, and a spontaneous reaction. fertig together with spontanReaktion fails the
        // first test and lands in the third. An intermediate result after done writes nothing
        // here.
        if (fertig & !spontanReaktion) {
            writeProt("\\par Antwort des Benutzers: " + KognitiveStrategien.usans, true); // richtige oder falsche Antwort
        } else if (!fertig & !KognitiveStrategien.done) {
            writeProt("\\par Nach dem Verschieben einer Schablone: " + KognitiveStrategien.usans, true); // Zwischenresultat des Benutzers
        } else if (spontanReaktion) {
            writeProt("\\par Als Folge einer Spontanreaktion: " + KognitiveStrategien.usans, true); // Die Usan-Nummern der Spontanreaktion, falls eine erfolgte
            errorCount[0][46]++;
        }
        // Has to run before the comparison. It refills husans from the current usans, so skipping
        // it would compare an earlier answer.
        alternate();
        // List.equals compares element by element in order. Example: model [1, 2, 4] and answer
        // [1, 4, 2] become [1, 2, 4] after alternate, so the answer counts as correct.
        if (husans.equals(TkSPanel.modSet)) {
            // Antwort ist korrekt
            correct(fertig, spontanReaktion);
        } else {
            // Antwort ist nicht korrekt
            incorrect(fertig, spontanReaktion);
        }
    }

    /**
     * Handles an answer that matches the model. It logs time and indices, adjusts performance and
     * gives feedback, loads remainModel, optionally shows the analysis dialog, changes the level
     * if a threshold is crossed and finally calls chooseNewMod.
     */
    public static void correct(boolean fertig, boolean spontanReaktion) {
        // An intermediate result once done is set does nothing at all: no log, no timing, no new
        // model.
        if (!(KognitiveStrategien.done & !fertig & !spontanReaktion)) {
            writeProt("\\par ***** richtig *****", false);
            newTime = Calendar.getInstance().getTimeInMillis();
            // Measured from solutTime, which this method reads but does not reset.
            diffTime = newTime - solutTime;
            // diffTime / 1000 is long division, so the seconds are truncated before rounding: 5999
            // ms is logged as 5.
            writeProt("\\par Gesamte Lösungszeit: " + Math.round(diffTime / 1000) + " Sekunde(n)", false);

            // Relies on diffTime having just been set above.
            indices();  // Geschwindigkeits- und Strategieindex

            writeProt("\\par ", false);

            // The first increment happens for every correct answer. Only the == 11 test below sees
            // its value, and the level thresholds further down see the final one.
            performance++;
            // Code 50 is given only when this increment lands on exactly 11 and positive is set.
            // With positive off, the speed test below still runs and may add the second point.
            if (performance == 11 & positive) {
                giveFeedBack(50);
            } else if (diffTime < 2000 * modSet.size()) {
                performance++;
                if (positive) {
                    giveFeedBack(49);
                }
            } else if (positive) {
                // Seeded with the current time. nextInt(4) returns 0 to 3, so the code given is
                // 45, 46, 47 or 48.
                Random zufall = new Random(System.currentTimeMillis());
                int zufallsZahl = zufall.nextInt(4);
                giveFeedBack(45 + zufallsZahl);
            }

            // remainModel is refilled with every part of the solved model, in model order.
            remainModel.clear();
            for (int i = 0; i < modSet.size(); i++) {
                remainModel.add(modSet.get(i));
            }
            tksRepeatButton.setEnabled(true);

            // Because the dialog is modal and made visible last, setVisible blocks until it is
            // closed, so the level change and chooseNewMod only run afterwards.
            if (KognitiveStrategien.analyse) {
                JDialog analyseWindow = new JDialog();
                analyseWindow.setLocation(vf * 1, vf * 27);
                analyseWindow.setSize(vf * 111, vf * 50);
                analyseWindow.setResizable(false);
                analyseWindow.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                analyseWindow.add(new Analyse());
                analyseWindow.setModal(true);
                analyseWindow.setVisible(true);
            }

            // Example: performance 9 with a fast answer goes to 10 and then to 11, skipping code
            // 50, and nivUp raises the level and resets the score to 0.
            if (performance > 10) {
                nivUp();
            } else if (performance < -10) {
                // This can happen after a correct answer, because incorrect lowers performance
                // without checking the threshold. A score of -12 becomes -11 here and triggers
                // nivDown.
                nivDown();
            }

            // Runs after any level change, so it always sees the updated niv and performance.
            chooseNewMod(false);
            tksWindow.repaint();
        }
    }

    /**
     * Finds codes for an answer that does not match the model. It logs and shows them depending on
     * done, behind and prot, adds them to errorCount row 0 and lowers performance.
     */
    public static void incorrect(boolean fertig, boolean spontanReaktion) {

        // An empty answer gets code 43 and no analysis. The analysis methods call husans.get(0)
        // and so need at least one entry.
        if (husans.isEmpty()) {
            fdBack.add("43");
        } else {
            // A correct but incomplete prefix gets only code 42, which is treated as "not yet
            // finished" further down: no "falsch" line and no performance penalty.
            if (notFinished(husans, hmodSet)) {
                fdBack.add("42");
            } else if (KognitiveStrategien.behind & !fertig & !spontanReaktion & husans.size() < hmodSet.size() | KognitiveStrategien.behind & fertig & spontanReaktion & husans.size() < hmodSet.size()) {
                analyzeError1();
                analyzeError3();
            } else {
                analyzeError1();
                analyzeError2();
                analyzeError3();
            }
        }

        // Fallback when no check matched: 23 for a short answer unless behind, 24 for a long one,
        // otherwise 44. After this block fdBack is never empty.
        if (fdBack.isEmpty()) {
            if (!KognitiveStrategien.behind & husans.size() < hmodSet.size()) {
                fdBack.add("23");
            } else if (husans.size() > hmodSet.size()) {
                fdBack.add("24");
            } else {
                fdBack.add("44");
            }
        }

        // Once done is set, every code is given as feedback. Before that, only the first code in
        // the list is shown.
        if (!fdBack.isEmpty() & !(KognitiveStrategien.done & !fertig & !spontanReaktion)) {
            if (KognitiveStrategien.done) {
                for (int i = 0; i < fdBack.size(); i++) {
                    giveFeedBack(Integer.parseInt(fdBack.get(i)));
                }
            } else {
                giveFeedBack(Integer.parseInt(fdBack.get(0)));
            }
        }

        // The protocol is skipped only for an intermediate result after done while prot is 0 or 1.
        if (!(KognitiveStrategien.done & !fertig & !spontanReaktion & (KognitiveStrategien.prot == 0 | KognitiveStrategien.prot == 1))) {
            for (int i = 0; i < fdBack.size(); i++) {
                // The "falsch" header is written once, before the first code, and only when the
                // list holds neither 42 nor, while behind and not done, 44. The same condition
                // guards each error line below.
                if (i == 0 & !fdBack.contains("42") && !(!KognitiveStrategien.done & KognitiveStrategien.behind & fdBack.contains("44"))) {
                    writeProt("\\par ***** falsch *****", false);
                    writeProt("\\par ", false);
                }
                if (!fdBack.contains("42") && !(!KognitiveStrategien.done & KognitiveStrategien.behind & fdBack.contains("44"))) {
                    writeProt("Fehler: " + KognitiveStrategien.feedBackTexte[Integer.parseInt(fdBack.get(i))], false);
                    writeProt("\\par ", false);
                }
            }
        }
        // Codes 42, and 44 while behind before done, are counted only for a final answer (fertig
        // without spontanReaktion). All other codes are always counted.
        for (int i = 0; i < fdBack.size(); i++) {
            if (fdBack.get(i).equals("42")) {
                if (fertig & !spontanReaktion) {
                    errorCount[0][Integer.parseInt(fdBack.get(i))]++;
                }
            } else if (!KognitiveStrategien.done & KognitiveStrategien.behind & fdBack.get(i).equals("44")) {
                if (fertig & !spontanReaktion) {
                    errorCount[0][Integer.parseInt(fdBack.get(i))]++;
                }
            } else {
                errorCount[0][Integer.parseInt(fdBack.get(i))]++;
            }

        }
        // Only an answer whose codes include 42 avoids the penalty.
        if (!fdBack.isEmpty()) {
            if (!fdBack.contains("42")) {
                performance--;
            }
        }
    }

    /**
     * Logs and accumulates the two indices for one solved model. The speed index is milliseconds
     * per part and the strategy index is moved stencils per part scaled by 100. Both divide by
     * modSet.size(), so the model must not be empty.
     */
    public static void indices() {
        writeProt("\\par Anzahl bewegter Schablonen: " + movedStencils, false);
        // Example: 9000 ms for three parts gives 3000. Three moves for three parts gives a
        // strategy index of 100.
        writeProt("\\par Geschwindigkeitsindex: " + Math.round(diffTime / modSet.size()), false);
        writeProt("\\par Strategieindex:         " + Math.round(movedStencils * 100 / modSet.size()), false);

        // The totals grow with every correct answer and are averaged in statistics over
        // solvedModels.
        rapidityIndexTot = (int) (rapidityIndexTot + diffTime / modSet.size());
        strategyIndexTot += movedStencils * 100 / modSet.size();

        // Only correct reaches this method, so solvedModels counts correct answers only.
        solvedModels++;
    }

    /**
     * Raises niv by one, capped at 9. It writes the new level to the protocol as RTF text and
     * resets performance, so another 11 points are needed before the next change.
     */
    public static void nivUp() {
        niv++;
        if (niv > 9) {
            niv = 9;
        }
        writeProt("\\par \\plain\\f3\\fs24\\i Training auf dem " + niv + ". Niveau \\plain\\f5\\fs20", false);
        writeProt("\\par ", false);
        performance = 0;
    }

    /**
     * Lowers niv by one, never below 1, logs the level and resets performance to 0.
     */
    public static void nivDown() {
        niv--;
        if (niv < 1) {
            niv = 1;
        }
        writeProt("\\par \\plain\\f3\\fs24\\i Training auf dem " + niv + ". Niveau \\plain\\f5\\fs20", false);
        writeProt("\\par ", false);
        performance = 0;
    }

    /**
     * Writes the final summary to the protocol: one table row per code 1 to 43 with count, count
     * per shown model and feedback count, then totals, the counts in cells 45 and 46, and average
     * indices.
     */
    public static void statistics() {
        int fehlerSumme = 0;
        double relAnzahlSumme = 0;
        int feedBackSumme = 0;
        writeProt("\\par ", false);
        writeProt("\\par ---------- Statistik ----------", false);
        writeProt("\\par ", false);
        writeProt("\\par Anzahl gezeigter Modelle     " + modelNumber, false);
        writeProt("\\par ", false);
        writeProt("\\par Bezeichnung:                         Anzahl      Rel. Anz.   Feedback", false);
        writeProt("\\par ", false);
        // Covers codes 1 through 43. Code 44 has no table row, and codes 45 and 46 are reported
        // below.
        for (int i = 1; i < 44; i++) {
            // Rounded to two decimals: 3 errors over 8 models gives 0.375, then 37.5, rounded to
            // 38, then 0.38.
            double relAnzahl = Math.round((double) errorCount[0][i] / modelNumber * 100) / 100d;
            writeProt("\\par " + errortext[i] + "\\tab \\tab " + errorCount[0][i] + "\\tab \\tab " + relAnzahl + "\\tab \\tab " + errorCount[1][i], false);
            fehlerSumme = fehlerSumme + errorCount[0][i];
            relAnzahlSumme = relAnzahlSumme + relAnzahl;
            feedBackSumme = feedBackSumme + errorCount[1][i];
        }
        writeProt("\\par ", false);
        // relAnzahlSumme adds the already-rounded values, so it can differ slightly from
        // fehlerSumme / modelNumber.
        writeProt("\\par Total:" + "\\tab \\tab \\tab \\tab \\tab \\tab " + fehlerSumme + "\\tab \\tab " + relAnzahlSumme + "\\tab \\tab " + feedBackSumme, false);
        writeProt("\\par ", false);
        writeProt("\\par Anzahl gezeigter Lösungen:   " + errorCount[0][45], false);
        writeProt("\\par Anzahl spontaner Reaktionen: " + errorCount[0][46], false);
        writeProt("\\par ", false);
        // Averages are printed only after at least three solved models.
        if (solvedModels > 2) {
            writeProt("\\par ", false);
            writeProt("\\par Durchschnittlicher Geschwindigkeitsindex: " + Math.round(rapidityIndexTot / solvedModels), false);
            writeProt("\\par Durchschnittlicher Strategieindex:        " + Math.round(strategyIndexTot / solvedModels), false);
            writeProt("\\par ", false);
            writeProt("\\par ", false);
        }
    }

    /**
     * Adds ordering-related codes for an answer that was judged finished or wrong: 19, 17, 18, 21,
     * 22, 14 and 20. It needs a non-empty husans, which incorrect guarantees before calling it.
     */
    public static void analyzeError1() {

        if (reversed(husans, hmodSet)) {          // Fehler 19
            fdBack.add("19");
        }

        // Code 17 is added when any of 1, 6, 10 or 11 appears anywhere but the first slot. [2, 1]
        // has 1 at index 1 and gets 17.
        if (husans.indexOf("1") > 0 | husans.indexOf("6") > 0 | husans.indexOf("10") > 0 | husans.indexOf("11") > 0) {  // Fehler 17
            fdBack.add("17");
        }

        // The long else-chain adds code 18 at most once. For each pair it takes the part of the
        // answer after the first occurrence of an anchor part and checks whether a certain other
        // part follows anywhere later. Example: [2, 7, 5] leaves [7, 5] after 2, which contains 5,
        // so 18 is added.
        hList = mySubList(husans, "2");                          // Fehler 18
        if (hList.contains("3")) {
            fdBack.add("18");
        } else {
            // Each step calls mySubList again for the same anchor, which rebuilds the same tail.
            // Only the part searched for changes.
            hList = mySubList(husans, "2");
            if (hList.contains("5")) {
                fdBack.add("18");
            } else {
                hList = mySubList(husans, "2");
                if (hList.contains("8")) {
                    fdBack.add("18");
                } else {
                    hList = mySubList(husans, "2");
                    if (hList.contains("9")) {
                        fdBack.add("18");
                    } else {
                        hList = mySubList(husans, "2");
                        if (hList.contains("14")) {
                            fdBack.add("18");
                        } else {
                            hList = mySubList(husans, "2");
                            if (hList.contains("15")) {
                                fdBack.add("18");
                            } else {
                                // Parts checked after 4: 3, 5, 8, 9, 14.
                                hList = mySubList(husans, "4");
                                if (hList.contains("3")) {
                                    fdBack.add("18");
                                } else {
                                    hList = mySubList(husans, "4");
                                    if (hList.contains("5")) {
                                        fdBack.add("18");
                                    } else {
                                        hList = mySubList(husans, "4");
                                        if (hList.contains("8")) {
                                            fdBack.add("18");
                                        } else {
                                            hList = mySubList(husans, "4");
                                            if (hList.contains("9")) {
                                                fdBack.add("18");
                                            } else {
                                                hList = mySubList(husans, "4");
                                                if (hList.contains("14")) {
                                                    fdBack.add("18");
                                                } else {
                                                    // Parts checked after 7: 3, 4, 5, 8, 9, 14.
                                                    hList = mySubList(husans, "7");
                                                    if (hList.contains("3")) {
                                                        fdBack.add("18");
                                                    } else {
                                                        hList = mySubList(husans, "7");
                                                        if (hList.contains("4")) {
                                                            fdBack.add("18");
                                                        } else {
                                                            hList = mySubList(husans, "7");
                                                            if (hList.contains("5")) {
                                                                fdBack.add("18");
                                                            } else {
                                                                hList = mySubList(husans, "7");
                                                                if (hList.contains("8")) {
                                                                    fdBack.add("18");
                                                                } else {
                                                                    hList = mySubList(husans, "7");
                                                                    if (hList.contains("9")) {
                                                                        fdBack.add("18");
                                                                    } else {
                                                                        hList = mySubList(husans, "7");
                                                                        if (hList.contains("14")) {
                                                                            fdBack.add("18");
                                                                        } else {
                                                                            // After 9, only 14 is checked.
                                                                            hList = mySubList(husans, "9");
                                                                            if (hList.contains("14")) {
                                                                                fdBack.add("18");
                                                                            } else {
                                                                                // Parts checked after 12: 2, 3, 4, 5, 8, 9, 14, 15.
                                                                                // None of 13, 113, 213 or 313 is tested here.
                                                                                hList = mySubList(husans, "12");
                                                                                if (hList.contains("2")) {
                                                                                    fdBack.add("18");
                                                                                } else {
                                                                                    hList = mySubList(husans, "12");
                                                                                    if (hList.contains("3")) {
                                                                                        fdBack.add("18");
                                                                                    } else {
                                                                                        hList = mySubList(husans, "12");
                                                                                        if (hList.contains("4")) {
                                                                                            fdBack.add("18");
                                                                                        } else {
                                                                                            hList = mySubList(husans, "12");
                                                                                            if (hList.contains("5")) {
                                                                                                fdBack.add("18");
                                                                                            } else {
                                                                                                hList = mySubList(husans, "12");
                                                                                                if (hList.contains("8")) {
                                                                                                    fdBack.add("18");
                                                                                                } else {
                                                                                                    hList = mySubList(husans, "12");
                                                                                                    if (hList.contains("9")) {
                                                                                                        fdBack.add("18");
                                                                                                    } else {
                                                                                                        hList = mySubList(husans, "12");
                                                                                                        if (hList.contains("14")) {
                                                                                                            fdBack.add("18");
                                                                                                        } else {
                                                                                                            hList = mySubList(husans, "12");
                                                                                                            if (hList.contains("15")) {
                                                                                                                fdBack.add("18");
                                                                                                            } else {
                                                                                                                // After 14, only 9 is checked.
                                                                                                                hList = mySubList(husans, "14");
                                                                                                                if (hList.contains("9")) {
                                                                                                                    fdBack.add("18");
                                                                                                                } else {
                                                                                                                    // Parts checked after 15: 2, 3, 5, 8, 9, 14.
                                                                                                                    hList = mySubList(husans, "15");
                                                                                                                    if (hList.contains("2")) {
                                                                                                                        fdBack.add("18");
                                                                                                                    } else {
                                                                                                                        hList = mySubList(husans, "15");
                                                                                                                        if (hList.contains("3")) {
                                                                                                                            fdBack.add("18");
                                                                                                                        } else {
                                                                                                                            hList = mySubList(husans, "15");
                                                                                                                            if (hList.contains("5")) {
                                                                                                                                fdBack.add("18");
                                                                                                                            } else {
                                                                                                                                hList = mySubList(husans, "15");
                                                                                                                                if (hList.contains("8")) {
                                                                                                                                    fdBack.add("18");
                                                                                                                                } else {
                                                                                                                                    hList = mySubList(husans, "15");
                                                                                                                                    if (hList.contains("9")) {
                                                                                                                                        fdBack.add("18");
                                                                                                                                    } else {
                                                                                                                                        hList = mySubList(husans, "15");
                                                                                                                                        if (hList.contains("14")) {
                                                                                                                                            fdBack.add("18");
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Code 21 is skipped for a fully reversed answer, which already got 19.
        if (!fdBack.contains("19")) {
            if (falseSerie()) {
                fdBack.add("21");               // Fehler 21
            }
        }

        // The blocks that follow add code 22 for certain parts directly after another: 1 then 2 to
        // 5, 6 then 7 to 9, 10 then 15, 11 then 12, 13, 113, 213, 313 or 14, 3 or 5 then 2 or 4, 8
        // or 9 then 7, and 14 then 12. Each block adds its own entry, so 22 can appear several
        // times. Only the first occurrence of each leading part is examined.
        position1 = husans.indexOf("1");
        if (position1 != -1 & husans.size() > position1 + 1) {
            switch (husans.get(position1 + 1)) {
                case "2" -> {
                    fdBack.add("22");
                }           // Fehler 22
                case "3" -> {
                    fdBack.add("22");
                }
                case "4" -> {
                    fdBack.add("22");
                }
                case "5" -> {
                    fdBack.add("22");
                }
            }
        }

        position1 = husans.indexOf("6");
        if (position1 != -1 & husans.size() > position1 + 1) {
            switch (husans.get(position1 + 1)) {
                case "7" -> {
                    fdBack.add("22");
                }           // Fehler 22
                case "8" -> {
                    fdBack.add("22");
                }
                case "9" -> {
                    fdBack.add("22");
                }
            }
        }

        // Only 15 directly after 10 counts here.
        position1 = husans.indexOf("10");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("15")) {
                fdBack.add("22");                   // Fehler 22
            }
        }

        position1 = husans.indexOf("11");
        if (position1 != -1 & husans.size() > position1 + 1) {
            switch (husans.get(position1 + 1)) {
                case "12" -> {
                    fdBack.add("22");
                }           // Fehler 22
                case "13" -> {
                    fdBack.add("22");
                }
                case "113" -> {
                    fdBack.add("22");
                }
                case "213" -> {
                    fdBack.add("22");
                }
                case "313" -> {
                    fdBack.add("22");
                }
                case "14" -> {
                    fdBack.add("22");
                }
            }
        }

        // For example, [1, 3, 2] adds 22 here and 22 again for 1 followed by 3 above.
        position1 = husans.indexOf("3");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("2")) {
                fdBack.add("22");                // Fehler 22
            } else if (husans.get(position1 + 1).equals("4")) {
                fdBack.add("22");                // Fehler 22
            }
        }

        position1 = husans.indexOf("5");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("2")) {
                fdBack.add("22");                // Fehler 22
            } else if (husans.get(position1 + 1).equals("4")) {
                fdBack.add("22");                // Fehler 22
            }
        }

        position1 = husans.indexOf("8");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("7")) {
                fdBack.add("22");                    // Fehler 22
            }
        }

        position1 = husans.indexOf("9");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("7")) {
                fdBack.add("22");                    // Fehler 22
            }
        }

        position1 = husans.indexOf("14");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1 + 1).equals("12")) {
                fdBack.add("22");                    // Fehler 22
            }
        }

        // Code 14 applies only to two-part answers, where the answer uses the other pair of the
        // four exact cases: model [10, 2] with answer [1, 15], model [1, 15] with answer [10, 2],
        // model [6, 14] with answer [11, 9], and model [11, 9] with answer [6, 14].
        if (husans.size() == 2) {
            if (hmodSet.get(0).equals("10") & hmodSet.get(1).equals("2") & husans.get(0).equals("1") & husans.get(1).equals("15")) {
                fdBack.add("14");                  // Fehler 14
            } else if (hmodSet.get(0).equals("1") & hmodSet.get(1).equals("15") & husans.get(0).equals("10") & husans.get(1).equals("2")) {
                fdBack.add("14");
            } else if (hmodSet.get(0).equals("6") & hmodSet.get(1).equals("14") & husans.get(0).equals("11") & husans.get(1).equals("9")) {
                fdBack.add("14");
            } else if (hmodSet.get(0).equals("11") & hmodSet.get(1).equals("9") & husans.get(0).equals("6") & husans.get(1).equals("14")) {
                fdBack.add("14");
            }
        }
        // Code 20 is added when the answer starts with one of 1, 6, 10, 11 but not with the
        // model's first part, e.g. model [1, 2] and answer [6, 7].
        if (husans.get(0).equals("1") | husans.get(0).equals("6") | husans.get(0).equals("10") | husans.get(0).equals("11")) {
            if (!husans.get(0).equals(hmodSet.get(0))) {
                fdBack.add("20");               // Fehler 20
            }
        }

    }

    /**
     * Adds positional substitution codes. Most checks take the slot of a part in the model with
     * indexOf and look at what the answer holds in the same slot. The size guard keeps get in
     * range when the answer is shorter.
     */
    public static void analyzeError2() {
        // Code 16 is added when the first answer part is one of 2, 3, 4, 5, 7, 8, 9, 12, 13, 113,
        // 213, 313, 14, 15, that is, any listed part other than 1, 6, 10 and 11.
        if (husans.get(0).equals("2") | husans.get(0).equals("3") | husans.get(0).equals("4") | husans.get(0).equals("5") | husans.get(0).equals("7") | husans.get(0).equals("8") | husans.get(0).equals("9") | husans.get(0).equals("12") | husans.get(0).equals("13") | husans.get(0).equals("113") | husans.get(0).equals("213") | husans.get(0).equals("313") | husans.get(0).equals("14") | husans.get(0).equals("15")) {
            fdBack.add("16");
        }

        // Codes 2 and 3 are added when 2 and 3, or 7 and 8, stand in each other's model slot.
        position1 = hmodSet.indexOf("2");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("3")) {
                fdBack.add("2");
            }
        }

        position1 = hmodSet.indexOf("3");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("2")) {
                fdBack.add("2");
            }
        }

        position1 = hmodSet.indexOf("7");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("8")) {
                fdBack.add("3");
            }
        }

        position1 = hmodSet.indexOf("8");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("7")) {
                fdBack.add("3");
            }
        }

        // 4 in 2's slot gives code 6 only when the model does not have 4 directly after 2.
        position1 = hmodSet.indexOf("2");
        position2 = hmodSet.indexOf("4");
        if (!(position2 != -1 & position2 == position1 + 1)) {
            if (position1 != -1 & husans.size() > position1) {
                if (husans.get(position1).equals("4")) {
                    fdBack.add("6");
                }
            }
        }

        // 2 in 4's slot gives code 6 without that exception.
        position1 = hmodSet.indexOf("4");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("2")) {
                fdBack.add("6");
            }
        }

        // Same pattern for 9 in 8's slot: code 7 is added only when the model does not have 9
        // directly after 8.
        position1 = hmodSet.indexOf("8");
        position2 = hmodSet.indexOf("9");
        if (!(position2 != -1 & position2 == position1 + 1)) {
            if (position1 != -1 & husans.size() > position1) {
                if (husans.get(position1).equals("9")) {
                    fdBack.add("7");
                }
            }

        }

        position1 = hmodSet.indexOf("9");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("8")) {
                fdBack.add("7");
            }
        }

        // Code 8 is added when 8 and 14 stand in each other's model slot.
        position1 = hmodSet.indexOf("8");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("8");
            }
        }

        position1 = hmodSet.indexOf("14");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("8")) {
                fdBack.add("8");
            }
        }

        // Requires 4 as the model part right after 2. The same answer also matches the code 25
        // check below, so both codes can be added.
        position1 = hmodSet.indexOf("2");
        if (position1 != -1 & hmodSet.size() > position1 + 1 & husans.size() > position1) {
            if (hmodSet.get(position1 + 1).equals("4") & husans.get(position1).equals("5")) {
                fdBack.add("9");  // Das Modellteil 5 ist an Stelle von 2 aber 4 sollte direkt danach kommen
            }
        }

        // Looks at two answer slots: 2 in 5's slot followed by 4 in the next slot. The size check
        // therefore reaches one slot further.
        position1 = hmodSet.indexOf("5");
        if (position1 != -1 & husans.size() > position1 + 1) {
            if (husans.get(position1).equals("2") & husans.get(position1 + 1).equals("4")) {
                fdBack.add("10"); // Die Modellteile 2 und 4 sind an Stelle von 5
            }
        }

        // These four blocks add code 12 for 4 in the slot of any of 13, 113, 213 or 313. A model
        // holding several of these can add 12 more than once.
        position1 = hmodSet.indexOf("13");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("12");
            }
        }

        position1 = hmodSet.indexOf("113");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("12");
            }
        }

        position1 = hmodSet.indexOf("213");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("12");
            }
        }

        position1 = hmodSet.indexOf("313");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("12");
            }
        }

        // Code 13 is the reverse case: any of 13, 113, 213 or 313 in 4's slot.
        position1 = hmodSet.indexOf("4");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("13") | husans.get(position1).equals("113") | husans.get(position1).equals("213") | husans.get(position1).equals("313")) {
                fdBack.add("13");
            }
        }

        // Codes 25 to 34 each cover one fixed pair of parts, as their comments describe.
        position1 = hmodSet.indexOf("2");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("5")) {
                fdBack.add("25");      // Das Modellteil 5 ist an Stelle von 2
            }
        }

        position1 = hmodSet.indexOf("3");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("26");      // Das Modellteil 4 ist an Stelle von 3
            }
        }

        position1 = hmodSet.indexOf("3");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("5")) {
                fdBack.add("27");      // Das Modellteil 5 ist an Stelle von 3
            }
        }

        position1 = hmodSet.indexOf("4");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("3")) {
                fdBack.add("28");      // Das Modellteil 3 ist an Stelle von 4
            }
        }

        position1 = hmodSet.indexOf("4");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("5")) {
                fdBack.add("29");      // Das Modellteil 5 ist an Stelle von 4
            }
        }

        position1 = hmodSet.indexOf("5");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("2")) {
                fdBack.add("30");      // Das Modellteil 2 ist an Stelle von 5
            }
        }

        position1 = hmodSet.indexOf("5");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("3")) {
                fdBack.add("31");      // Das Modellteil 3 ist an Stelle von 5
            }
        }

        position1 = hmodSet.indexOf("5");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("4")) {
                fdBack.add("32");      // Das Modellteil 4 ist an Stelle von 5
            }
        }

        position1 = hmodSet.indexOf("7");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("9")) {
                fdBack.add("33");      // Das Modellteil 9 ist an Stelle von 7
            }
        }

        position1 = hmodSet.indexOf("9");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("7")) {
                fdBack.add("34");      // Das Modellteil 7 ist an Stelle von 9
            }
        }

        // The empty branches mean code 35 is checked only when none of 13, 113, 213 or 313
        // directly follows 12 in the model. Otherwise nothing happens.
        position1 = hmodSet.indexOf("12");
        position2 = hmodSet.indexOf("13");
        if (position2 != -1 & position2 == position1 + 1) {
        } else {
            position2 = hmodSet.indexOf("113");
            if (position2 != -1 & position2 == position1 + 1) {
            } else {
                position2 = hmodSet.indexOf("213");
                if (position2 != -1 & position2 == position1 + 1) {
                } else {
                    position2 = hmodSet.indexOf("313");
                    if (position2 != -1 & position2 == position1 + 1) {
                    } else {
                        if (position1 != -1 & husans.size() > position1) {
                            if (husans.get(position1).equals("13") | husans.get(position1).equals("113") | husans.get(position1).equals("213") | husans.get(position1).equals("313")) {
                                fdBack.add("35");        // Das Modellteil 13/113/213/313 ist an Stelle von 12
                            }
                        }
                    }
                }
            }
        }

        // Codes 36 to 40 cover substitutions among 12, 14 and 13, 113, 213, 313. The four 37 and
        // four 38 blocks each test a different model part and can add their code more than once.
        position1 = hmodSet.indexOf("12");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("36");      // Das Modellteil 14 ist an Stelle von 12
            }
        }

        position1 = hmodSet.indexOf("13");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("12")) {
                fdBack.add("37");      // Das Modellteil 12 ist an Stelle von 13
            }
        }

        position1 = hmodSet.indexOf("113");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("12")) {
                fdBack.add("37");      // Das Modellteil 12 ist an Stelle von 113
            }
        }

        position1 = hmodSet.indexOf("213");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("12")) {
                fdBack.add("37");      // Das Modellteil 12 ist an Stelle von 213
            }
        }

        position1 = hmodSet.indexOf("313");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("12")) {
                fdBack.add("37");      // Das Modellteil 12 ist an Stelle von 313
            }
        }

        position1 = hmodSet.indexOf("13");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("38");      // Das Modellteil 14 ist an Stelle von 13
            }
        }

        position1 = hmodSet.indexOf("113");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("38");      // Das Modellteil 14 ist an Stelle von 113
            }
        }

        position1 = hmodSet.indexOf("213");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("38");      // Das Modellteil 14 ist an Stelle von 213
            }
        }

        position1 = hmodSet.indexOf("313");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("38");      // Das Modellteil 14 ist an Stelle von 313
            }
        }

        position1 = hmodSet.indexOf("14");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("12")) {
                fdBack.add("39");      // Das Modellteil 12 ist an Stelle von 14
            }
        }

        position1 = hmodSet.indexOf("14");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("13") | husans.get(position1).equals("113") | husans.get(position1).equals("213") | husans.get(position1).equals("313")) {
                fdBack.add("40");      // Das Modellteil 13/113/213/313 ist an Stelle von 14
            }
        }

    }

    /**
     * Adds substitution codes 1, 4, 5, 11 and 15. incorrect runs it in both analysis branches,
     * including the one that skips analyzeError2.
     */
    public static void analyzeError3() {
        // Code 1 is added when some answer part belongs to a group that the model lacks entirely
        // (see countColors).
        if (!countColors()) {
            fdBack.add("1");
        }

        // Code 4 is added when 2 and 15 stand in each other's model slot, and code 5 likewise for
        // 9 and 14.
        position1 = hmodSet.indexOf("2");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("15")) {
                fdBack.add("4");                 // Das Modellteil 15  statt 2
            }
        }

        position1 = hmodSet.indexOf("15");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("2")) {
                fdBack.add("4");                 // Das Modellteil 2 statt 15
            }
        }

        position1 = hmodSet.indexOf("9");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("14")) {
                fdBack.add("5");               // Das Modellteil 14 statt 9
            }
        }

        position1 = hmodSet.indexOf("14");
        if (position1 != -1 & husans.size() > position1) {
            if (husans.get(position1).equals("9")) {
                fdBack.add("5");               // Das Modellteil 9 statt 14
            }
        }

        // | binds tighter than &&, so 11 is added only when the model holds this orientation of 13
        // and the answer another one; the same holds for the following three checks.
        if (hmodSet.contains("13") && husans.contains("113") | husans.contains("213") | husans.contains("313")) {
            fdBack.add("11");
        }
        if (hmodSet.contains("113") && husans.contains("13") | husans.contains("213") | husans.contains("313")) {
            fdBack.add("11");
        }
        if (hmodSet.contains("213") && husans.contains("13") | husans.contains("113") | husans.contains("313")) {
            fdBack.add("11");
        }
        if (hmodSet.contains("313") && husans.contains("13") | husans.contains("113") | husans.contains("213")) {
            fdBack.add("11");
        }

        // Code 15 needs 8 and 14 adjacent in the model, in this order, with the answer holding
        // them swapped in exactly those two slots. The next block covers the model order 14, 8.
        position1 = hmodSet.indexOf("8");
        position2 = hmodSet.indexOf("14");
        if (position2 != -1 & position2 == position1 + 1) {
            if (husans.size() > position2) {
                if (husans.get(position1).equals("14") & husans.get(position2).equals("8")) {
                    fdBack.add("15");                 // Vertauschung 8 und 14
                }
            }
        }
        position1 = hmodSet.indexOf("14");
        position2 = hmodSet.indexOf("8");
        if (position2 != -1 & position2 == position1 + 1) {
            if (husans.size() > position2) {
                if (husans.get(position1).equals("8") & husans.get(position2).equals("14")) {
                    fdBack.add("15");                 // Vertauschung 8 und 14
                }
            }
        }
    }

    /**
     * Returns true when the answer is shorter than the model and matches it slot by slot so far.
     * It reads husans and hmodSet directly. A mismatch is tolerated only when the answer holds the
     * second part of a pair whose first part the model has in that slot, such as 4 where the model
     * has 2 followed by 4.
     */
    public static boolean notFinished(List<String> liste1, List<String> liste2) {
        // An answer of equal or greater length is never treated as unfinished.
        if (husans.size() >= hmodSet.size()) {
            return false;
        } else {
            for (int i = 0; i < husans.size(); i++) {
                if (!husans.get(i).equals(hmodSet.get(i))) {
                    // Example: model [1, 2, 4, 6] and answer [1, 4]. At i = 1 the answer has 4,
                    // and the model has 2 then 4, so the loop goes on and the answer counts as
                    // unfinished. get(i + 1) stays in range because i < husans.size() <
                    // hmodSet.size().
                    if (husans.get(i).equals("4") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("2") & hmodSet.get(i + 1).equals("4"))) {
                            return false;
                        }
                    } else if (husans.get(i).equals("9") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("8") & hmodSet.get(i + 1).equals("9"))) {
                            return false;
                        }
                    } else if (husans.get(i).equals("13") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("12") & hmodSet.get(i + 1).equals("13"))) {
                            return false;
                        }
                    } else if (husans.get(i).equals("113") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("12") & hmodSet.get(i + 1).equals("113"))) {
                            return false;
                        }
                    } else if (husans.get(i).equals("213") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("12") & hmodSet.get(i + 1).equals("213"))) {
                            return false;
                        }
                    } else if (husans.get(i).equals("313") & hmodSet.size() > husans.size()) {
                        if (!(hmodSet.get(i).equals("12") & hmodSet.get(i + 1).equals("313"))) {
                            return false;
                        }
                    } else {
                        // Any other mismatch means the answer is wrong, not just incomplete.
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * True only when the answer has the model's length and equals the model read backwards. [3, 2,
     * 1] against model [1, 2, 3] gives true.
     */
    public static boolean reversed(List<String> liste1, List<String> liste2) {
        if (husans.size() < hmodSet.size() | husans.size() > hmodSet.size()) {
            return false;
        } else {
            for (int i = 0; i < husans.size(); i++) {
                if (!husans.get(i).equals(hmodSet.get(hmodSet.size() - i - 1))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Sorts the answer's parts into four groups: 1 to 5, 6 to 9, the 11/12/13/113/213/313/14
     * group, and 10 with 15. It returns false as soon as an answer part's group has no member in
     * the model. Parts outside these groups are ignored. Example: model [1, 2] with answer [1, 7]
     * gives false, because nothing from 6 to 9 is in the model.
     */
    public static boolean countColors() {
        for (int i = 0; i < husans.size(); i++) {
            if (husans.get(i).equals("1") | husans.get(i).equals("2") | husans.get(i).equals("3") | husans.get(i).equals("4") | husans.get(i).equals("5")) {
                if (!(hmodSet.contains("1") | hmodSet.contains("2") | hmodSet.contains("3") | hmodSet.contains("4") | hmodSet.contains("5"))) {
                    return false;
                }
            } else if (husans.get(i).equals("6") | husans.get(i).equals("7") | husans.get(i).equals("8") | husans.get(i).equals("9")) {
                if (!(hmodSet.contains("6") | hmodSet.contains("7") | hmodSet.contains("8") | hmodSet.contains("9"))) {
                    return false;
                }
            } else if (husans.get(i).equals("11") | husans.get(i).equals("12") | husans.get(i).equals("13") | husans.get(i).equals("113") | husans.get(i).equals("213") | husans.get(i).equals("313") | husans.get(i).equals("14")) {
                if (!(hmodSet.contains("11") | hmodSet.contains("12") | hmodSet.contains("13") | hmodSet.contains("113") | hmodSet.contains("213") | hmodSet.contains("313") | hmodSet.contains("14"))) {
                    return false;
                }
            } else if (husans.get(i).equals("10") | husans.get(i).equals("15")) {
                if (!(hmodSet.contains("10") | hmodSet.contains("15"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the part of husans after the first occurrence of myString, or an empty list. The
     * containment test uses liste, but the slice always comes from husans, and callers always pass
     * husans. subList gives a view backed by husans, not a copy, so hList follows later changes to
     * husans.
     */
    public static List<String> mySubList(List<String> liste, String myString) {
        List<String> respList = new LinkedList<>();
        if (liste.contains(myString)) {
            respList = husans.subList(husans.indexOf(myString) + 1, husans.size());
        } else {
            respList.clear();
        }
        return respList;
    }

    /**
     * True when the answer has the model's length and every answer part also occurs in the model,
     * e.g. model [1, 2, 3] with answer [1, 3, 2]. The loop returns on its first pass, so its
     * result depends only on the containsAll test and on usans being non-empty.
     */
    public static boolean falseSerie() {
        if (husans.size() != hmodSet.size()) {
            return false;
        } else {
            for (String usan: usans) {
                if (hmodSet.containsAll(husans)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds both working copies from scratch, so the lists never keep entries from an earlier
     * answer, and alternate can reorder husans without changing usans.
     */
    public static void fillIt() {
        husans.clear();
        hmodSet.clear();
        for (int i = 0; i < KognitiveStrategien.usans.size(); i++) {
            husans.add(KognitiveStrategien.usans.get(i));
        }
        for (int i = 0; i < modSet.size(); i++) {
            hmodSet.add(modSet.get(i));
        }
    }
}
