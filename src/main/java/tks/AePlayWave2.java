package tks;

/**
 * The sound player that giveFeedBack starts on a thread of its own during play, so that the
 * screen stays responsive. It plays exactly as AePlayWave does.
 */
public class AePlayWave2 extends AePlayWave {

    /**
     * Plays exactly as AePlayWave; only the type differs.
     */
    public AePlayWave2(String wavfile) {
        super(wavfile);
    }
}
