package tks;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Plays one WAV file from the class path, such as "NR12.WAV", on the default sound line. run()
 * returns once the sound has been played, so calling it directly waits for the sound, while
 * start() plays it on a thread of its own. A sound or line that cannot be had is reported on
 * stderr and skipped, so the training goes on without it.
 */
public class AePlayWave extends Thread {

    private final String filename;

    public AePlayWave(String wavfile) {
        filename = wavfile;
    }

    @Override
    public void run() {
        // The class loader resolves the name from the root of the class path, not from the package
        // tks.
        URL url = getClass().getClassLoader().getResource(filename);
        if (url == null) {
            System.err.println("Ton nicht gefunden: " + filename);
            return;
        }
        try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(url)) {
            AudioFormat format = audioInputStream.getFormat();
            // The line is asked for in the stream's own format; the nested try closes the line
            // before the stream.
            try (SourceDataLine auline = AudioSystem.getSourceDataLine(format)) {
                auline.open(format);
                auline.start();
                byte[] abData = new byte[4096];
                int nBytesRead;
                while ((nBytesRead = audioInputStream.read(abData)) != -1) {
                    auline.write(abData, 0, nBytesRead);
                }
                // Waits until the buffered bytes have been played, so run() returns only after the
                // sound has ended and closing the line cannot cut off its tail.
                auline.drain();
            }
        } catch (UnsupportedAudioFileException | LineUnavailableException | IOException | IllegalArgumentException e) {
            // AudioSystem throws IllegalArgumentException when no line supports the format.
            System.err.println("Ton " + filename + " kann nicht gespielt werden: " + e);
        }
    }
}
