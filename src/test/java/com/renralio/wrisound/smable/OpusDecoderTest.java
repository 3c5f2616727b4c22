/*
 * Tests OpusDecoder's stream lifecycle with packets built by the Concentus encoder, where each
 * Opus frame is preceded by a one-byte length. One shared callback appends decoded PCM to a buffer
 * and error messages to a list, so the tests assert on byte counts. Frames are decoded only
 * between startDecoding and stopDecoding. A frame that fails to decode ends the stream until the
 * next start.
 */
package com.renralio.wrisound.smable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusDecoderTest {
    /**
     * One frame is 320 mono samples, which decode to 640 bytes of 16-bit PCM.
     */
    private static final int FRAME = 320; // 20 ms at 16 kHz

    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private final List<String> errors = new ArrayList<>();

    private OpusDecoder decoder() {
        OpusDecoder decoder = new OpusDecoder();
        decoder.setCallback(new OpusDecoder.DecodeCallback() {
            @Override public void onDecodeStart() {}
            @Override public void onDecodeComplete(String message) {}
            @Override public void onDecodeError(int code, String message) { errors.add(message); }
            @Override public void onPcmData(byte[] data) { pcm.write(data, 0, data.length); }
        });
        return decoder;
    }

    /** A record packet of `frames` length-prefixed Opus frames of a 440 Hz tone. */
    private static byte[] packet(int frames) throws Exception {
        OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        short[] samples = new short[FRAME];
        // Capping each encoded frame at 255 bytes keeps its length within the single prefix byte
        // written below.
        byte[] buf = new byte[255];
        for (int f = 0; f < frames; f++) {
            for (int i = 0; i < FRAME; i++) {
                // The phase uses the running sample index f * FRAME + i, so the tone continues
                // across frames instead of restarting in each one.
                samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (f * FRAME + i) / 16000));
            }
            int len = encoder.encode(samples, 0, FRAME, buf, 0, buf.length);
            // ByteArrayOutputStream.write(int) keeps only the low byte, which is exact because len
            // is at most 255.
            out.write(len);
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    @Test
    public void decodesEachFrameTo20msOf16BitPcm() throws Exception {
        OpusDecoder decoder = decoder();
        decoder.startDecoding();
        decoder.decodeFrame(packet(3));
        decoder.decodeFrame(packet(1));
        decoder.stopDecoding();
        // Four frames over two packets give 4 × 320 samples × 2 bytes = 2560 bytes.
        assertEquals(4 * FRAME * 2, pcm.size());
    }

    @Test
    public void dropsFramesOutsideAStream() throws Exception {
        OpusDecoder decoder = decoder();
        decoder.decodeFrame(packet(1));
        decoder.startDecoding();
        decoder.stopDecoding();
        decoder.decodeFrame(packet(1));
        assertEquals(0, pcm.size());
    }

    @Test
    public void aFrameThatDoesNotDecodeEndsTheStream() throws Exception {
        OpusDecoder decoder = decoder();
        decoder.startDecoding();
        decoder.decodeFrame(new byte[]{3, (byte) 0xFF, 0, 0}); // a code-3 Opus packet of no frames
        assertEquals(1, errors.size());
        assertNotNull(errors.get(0));
        decoder.decodeFrame(packet(1)); // the stream ended: dropped until a new start
        assertEquals(0, pcm.size());
        decoder.startDecoding();
        decoder.decodeFrame(packet(1));
        // After a fresh start, one frame yields exactly 640 bytes, so the frame dropped after the
        // error added nothing.
        assertEquals(FRAME * 2, pcm.size());
    }
}
