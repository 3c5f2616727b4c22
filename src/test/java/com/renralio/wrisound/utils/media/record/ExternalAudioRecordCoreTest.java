/*
 * Checks ExternalAudioRecordCore as a FIFO byte buffer: chunks passed to receiveExternalAudioData
 * come back from read in arrival order. read returns the number of bytes copied, or 0 when the
 * buffer is empty. The second test builds a core with argument 1, a 100-byte ring, so later data
 * must wrap past the ring's end.
 */
package com.renralio.wrisound.utils.media.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class ExternalAudioRecordCoreTest {

    private static byte[] bytes(int from, int count) {
        byte[] b = new byte[count];
        for (int i = 0; i < count; i++) b[i] = (byte) (from + i);
        return b;
    }

    @Test
    public void handsBackWhatItGotInOrderAndZeroWhenEmpty() {
        ExternalAudioRecordCore core = new ExternalAudioRecordCore(640);
        byte[] out = new byte[10];
        assertEquals(0, core.read(out, out.length));
        core.receiveExternalAudioData(bytes(1, 5));
        core.receiveExternalAudioData(bytes(6, 3));
        assertEquals(4, core.read(out, 4));
        assertArrayEquals(bytes(1, 4), Arrays.copyOf(out, 4));
        // The one byte left of the first chunk and all three of the second come back together as
        // values 5 to 8.
        assertEquals(4, core.read(out, out.length));
        assertArrayEquals(bytes(5, 4), Arrays.copyOf(out, 4));
        assertEquals(0, core.read(out, out.length));
    }

    @Test
    public void keepsOrderAcrossTheRingsEnd() {
        ExternalAudioRecordCore core = new ExternalAudioRecordCore(1); // a ring of 100 bytes
        byte[] out = new byte[100];
        core.receiveExternalAudioData(bytes(0, 60));
        assertEquals(60, core.read(out, 100));
        // After 60 bytes, 80 more cannot fit before the end of a 100-byte ring, so 20 of them wrap
        // to the start.
        core.receiveExternalAudioData(bytes(60, 80));
        assertEquals(80, core.read(out, 100));
        assertArrayEquals(bytes(60, 80), Arrays.copyOf(out, 80));
    }
}
