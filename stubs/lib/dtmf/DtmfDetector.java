package dtmf;

/** Part of the speech stand-ins: reads DTMF keypad tones from 16 kHz mono 16-bit little-endian PCM
 *  (Goertzel), one character per tone, the text ending after a pause; and writes such tones. */
public class DtmfDetector {
    public interface Listener { void onText(String text, boolean last); }

    static final int RATE = 16000, BLOCK = 320, BLOCK_MS = 20;
    static final int[] ROWS = {697, 770, 852, 941}, COLS = {1209, 1336, 1477, 1633};
    static final String KEYS = "123A456B789C*0#D";

    private final int pauseMs;
    private final Listener listener;
    private final short[] block = new short[BLOCK];
    private int fill, low = -1, run, gapMs;
    private char cand;
    private String text = "";

    public DtmfDetector(int pauseMs, Listener listener) {
        this.pauseMs = pauseMs;
        this.listener = listener;
    }

    public void feed(byte[] pcm, int len) {
        for (int i = 0; i < len; i++) {
            if (low < 0) { low = pcm[i] & 0xff; continue; }
            block[fill++] = (short) (low | pcm[i] << 8);
            low = -1;
            if (fill == BLOCK) { fill = 0; step(key()); }
        }
    }

    /** A tone counts once it holds two blocks; a final comes after pauseMs without tones. */
    private void step(char k) {
        if (k == 0) {
            cand = 0;
            gapMs = Math.min(gapMs + BLOCK_MS, pauseMs);
            if (gapMs >= pauseMs && !text.isEmpty()) {
                String t = text;
                text = "";
                listener.onText(t, true);
            }
            return;
        }
        gapMs = 0;
        if (k != cand) { cand = k; run = 0; }
        if (++run == 2) { text += k; listener.onText(text, false); }
    }

    private char key() {
        double energy = 0;
        for (short s : block) energy += (double) s * s;
        if (energy < BLOCK * 1e4) return 0;
        int r = strongest(ROWS, energy), c = strongest(COLS, energy);
        return r < 0 || c < 0 ? 0 : KEYS.charAt(r * 4 + c);
    }

    /** Index of the strongest frequency if it holds over 15 % of the block's energy, else -1. */
    private int strongest(int[] freqs, double energy) {
        int best = -1;
        double max = 0.15 * BLOCK * energy;
        for (int i = 0; i < freqs.length; i++) {
            double coeff = 2 * Math.cos(2 * Math.PI * freqs[i] / RATE), s1 = 0, s2 = 0;
            for (short x : block) { double s = x + coeff * s1 - s2; s2 = s1; s1 = s; }
            double p = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (p > max) { max = p; best = i; }
        }
        return best;
    }

    /** 100 ms of tone and 100 ms of silence per character; a character that is no key gets the key of its code. */
    public static byte[] pcm(String keys) {
        int n = RATE / 10;
        byte[] out = new byte[keys.length() * n * 4];
        for (int k = 0; k < keys.length(); k++) {
            char ch = Character.toUpperCase(keys.charAt(k));
            int i = KEYS.indexOf(ch) >= 0 ? KEYS.indexOf(ch) : ch % 16;
            for (int t = 0; t < n; t++) {
                int v = (int) (8000 * (Math.sin(2 * Math.PI * ROWS[i / 4] * t / RATE) + Math.sin(2 * Math.PI * COLS[i % 4] * t / RATE)));
                out[(k * 2 * n + t) * 2] = (byte) v;
                out[(k * 2 * n + t) * 2 + 1] = (byte) (v >> 8);
            }
        }
        return out;
    }
}
