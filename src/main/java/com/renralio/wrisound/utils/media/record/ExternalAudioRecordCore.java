package com.renralio.wrisound.utils.media.record;

import com.renralio.wrisound.utils.media.IAudio;

/**
 * PCM pushed in from outside (the earphone's decoded audio) and read out by an engine, from any
 * threads. A ring of 100 chunks of bufferSize bytes: when it is full the oldest bytes go.
 */
public class ExternalAudioRecordCore implements IAudio {
    private final byte[] ring;
    private int head;
    private int count;
    private volatile boolean recording;

    public ExternalAudioRecordCore(int bufferSize) {
        ring = new byte[bufferSize * 100];
    }

    public boolean start() {
        recording = true;
        return true;
    }

    /**
     * Stops and drops what was not read.
     */
    public synchronized void stop() {
        recording = false;
        head = 0;
        count = 0;
    }

    public void release() {
        stop();
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void receiveExternalAudioData(byte[] pcm) {
        int n = Math.min(pcm.length, ring.length);
        int drop = count + n - ring.length;
        if (drop > 0) {
            head = (head + drop) % ring.length;
            count -= drop;
        }
        int tail = (head + count) % ring.length;
        int first = Math.min(n, ring.length - tail);
        System.arraycopy(pcm, pcm.length - n, ring, tail, first);
        System.arraycopy(pcm, pcm.length - n + first, ring, 0, n - first);
        count += n;
    }

    @Override
    public synchronized int read(byte[] buffer, int size) {
        int n = Math.min(Math.min(size, buffer.length), count);
        int first = Math.min(n, ring.length - head);
        System.arraycopy(ring, head, buffer, 0, first);
        System.arraycopy(ring, 0, buffer, first, n - first);
        head = (head + n) % ring.length;
        count -= n;
        return n;
    }
}
