package tks;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user would, without a window manager: clicks its buttons, presses the
 * mouse and keys on the training panel through the listeners it registers, and answers its modal
 * dialogs from a helper thread.
 */
final class TestHilfe {

    /**
     * Like Runnable, but it may throw checked exceptions.
     */
    interface Aktion {
        void run() throws Exception;
    }

    private TestHilfe() {
    }

    /** Sets the program-wide settings back to the values the program starts with. */
    static void grundeinstellung() {
        KognitiveStrategien.niv = 1;
        KognitiveStrategien.prot = 0;
        KognitiveStrategien.turn = false;
        KognitiveStrategien.behind = false;
        KognitiveStrategien.behindChoosen = false;
        KognitiveStrategien.oral = true;
        KognitiveStrategien.written = false;
        KognitiveStrategien.spontan = 60;
        KognitiveStrategien.analyse = false;
        KognitiveStrategien.positive = true;
        KognitiveStrategien.done = true;
        // No stencils may remain from an earlier test.
        KognitiveStrategien.usans.clear();
        // 0 is the unturned direction of stencil 13.
        TkSPanel.dir13 = 0;
    }

    /** Runs the action on the event dispatch thread and waits for it. */
    static void aufEdt(Aktion aktion) throws Exception {
        try {
            // invokeAndWait throws an Error when called on the event dispatch thread itself, so
            // this helper must be called from the test thread or a helper thread.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    aktion.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // The cause is the RuntimeException wrapped above, which carries the action's own
            // exception.
            throw new AssertionError(e.getCause());
        }
    }

    /** Waits up to ten seconds until the condition holds. */
    static boolean warte(Callable<Boolean> bedingung) throws Exception {
        // 200 tries at 50 ms each make ten seconds; on timeout it returns false rather than
        // throwing.
        for (int i = 0; i < 200; i++) {
            if (bedingung.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The first component of this type inside the container that passes the test. */
    static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> passt) {
        // Searches depth-first in component order; the container itself is not tested.
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k) && passt.test(typ.cast(k))) {
                return typ.cast(k);
            }
            if (k instanceof Container) {
                T t = finde((Container) k, typ, passt);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The button or check box with this text inside the container. */
    static AbstractButton knopf(Container c, String text) {
        // null when no button has this text, in which case klicke fails.
        return finde(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void klicke(Container c, String text) throws Exception {
        AbstractButton b = knopf(c, text);
        // doClick runs the listeners as a real click does; if a listener opens a modal dialog,
        // this waits until the dialog closes, so such dialogs must be answered from another
        // thread.
        aufEdt(b::doClick);
    }

    /** A visible window of this type, waited for up to ten seconds. */
    static <T extends Window> T fenster(Class<T> typ) throws Exception {
        AtomicReference<T> gefunden = new AtomicReference<>();
        warte(() -> {
            for (Window w : Window.getWindows()) {
                // isShowing skips hidden and disposed windows; if several match, the last one in
                // the list is kept.
                if (typ.isInstance(w) && w.isShowing()) {
                    gefunden.set(typ.cast(w));
                }
            }
            return gefunden.get() != null;
        });
        // null if none shows within ten seconds.
        return gefunden.get();
    }

    /** Waits for the next message dialog, closes it and returns its message. */
    static String schliesseMeldung() throws Exception {
        JDialog dialog = fenster(JDialog.class);
        // Gives the dialog time to put its option pane in place.
        Thread.sleep(200);
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        String text = String.valueOf(pane.getMessage());
        // Disposed on the event dispatch thread without waiting; the modal dialog's own event loop
        // runs this, and the call that opened the dialog then returns.
        EventQueue.invokeLater(dialog::dispose);
        return text;
    }

    /**
     * Answers the next file dialog with the file, as if its path were typed and confirmed with
     * Enter, on a helper thread.
     */
    static void waehleDatei(File datei) {
        String pfad = datei.getAbsolutePath();
        new Thread(() -> {
            try {
                FileDialog fd = fenster(FileDialog.class);
                AtomicReference<TextField> feld = new AtomicReference<>();
                // The dialog builds its fields and clears the name while it opens: set the path
                // until the name field keeps it.
                warte(() -> {
                    try {
                        // A NullPointerException while the dialog is still being built counts as
                        // "not yet".
                        fd.setFile(pfad);
                    } catch (NullPointerException e) {
                        return false;
                    }
                    Thread.sleep(300);
                    feld.set(finde(fd, TextField.class, f -> pfad.equals(f.getText())));
                    return feld.get() != null;
                });
                // An ActionEvent on the text field confirms it as Enter would.
                EventQueue.invokeLater(() -> feld.get().dispatchEvent(
                        new ActionEvent(feld.get(), ActionEvent.ACTION_PERFORMED, pfad)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Starts a training through the settings window's "Start", as the program does, and returns
     * the training panel. With a protocol chosen, the protocol is written to the file.
     */
    static TkSPanel starte(MainPanel einstellungen, File protokoll) throws Exception {
        if (protokoll != null) {
            // The file dialog is answered from a helper thread, since "Start" opens it and waits.
            waehleDatei(protokoll);
        }
        klicke(einstellungen, "Start");
        // The training panel is the first component of the training window.
        return (TkSPanel) MainPanel.tksWindow.getContentPane().getComponent(0);
    }

    static TkSPanel starte() throws Exception {
        return starte(new MainPanel(), null);
    }

    /** Replaces the model of the training by a known one. */
    static void modell(String... schablonen) {
        TkSPanel.modSet.clear();
        TkSPanel.modSet.addAll(Arrays.asList(schablonen));
    }

    /** Presses the mouse on tray cell 1 to 15, or on the build zone with 0. */
    static void druecke(TkSPanel panel, int zelle, int modifiers) throws Exception {
        int vf = TkSPanel.vf;
        // Five cells to a row, 15 vf apart, starting at 8 vf across and 34 vf down; for cell 7
        // that is 23 vf across and 49 vf down. The build zone is pressed at 26 vf by 16 vf.
        int x = zelle == 0 ? vf * 26 : vf * (8 + 15 * ((zelle - 1) % 5));
        int y = zelle == 0 ? vf * 16 : vf * (34 + 15 * ((zelle - 1) / 5));
        aufEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), modifiers, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /** Lays the stencils on top in this order; 113, 213 and 313 are laid from cell 13. */
    static void lege(TkSPanel panel, String... schablonen) throws Exception {
        for (String s : schablonen) {
            // % 100 drops the direction digit, so 213 is laid from cell 13.
            druecke(panel, Integer.parseInt(s) % 100, 0);
        }
    }

    /** Lays the model of the training as it stands, a right copy. */
    static void legeModell(TkSPanel panel) throws Exception {
        lege(panel, TkSPanel.modSet.toArray(new String[0]));
    }

    /** Presses a key in the training panel's keyboard field. */
    static void taste(TkSPanel panel, int keyCode) throws Exception {
        // Keys go to typingArea, where the panel listens for them.
        Component feld = panel.typingArea;
        aufEdt(() -> feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }
}
