package com.renralio.wrisound.utils.media;

/**
 * An audio source the recognition engines pull PCM from.
 */
public interface IAudio {
    /**
     * Copies at most size bytes into buffer and returns how many, 0 when none are ready.
     */
    int read(byte[] buffer, int size);
}
