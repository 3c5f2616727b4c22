package com.quavador;

/** Test PCM (16 kHz mono 16-bit little-endian): 80 ms of DTMF tone and 60 ms of silence per key, then 1.2 s of silence. */
final class DtmfPcm {
    static byte[] of(String keys) {
        int[] low = {697, 770, 852, 941}, high = {1209, 1336, 1477, 1633};
        int tone = 1280, step = 2240;
        byte[] out = new byte[(keys.length() * step + 19200) * 2];
        for (int k = 0; k < keys.length(); k++) {
            int i = "123A456B789C*0#D".indexOf(keys.charAt(k));
            for (int t = 0; t < tone; t++) {
                double a = 2 * Math.PI * t / 16000;
                int v = (int) (6000 * (Math.sin(a * low[i / 4]) + Math.sin(a * high[i % 4])));
                out[(k * step + t) * 2] = (byte) v;
                out[(k * step + t) * 2 + 1] = (byte) (v >> 8);
            }
        }
        return out;
    }
}
