/*
 * Contract for an audio input that is started, read into caller-supplied byte buffers, stopped and
 * released.
 */
package com.renralio.wrisound.utils;

import java.io.IOException;

/**
 * 音频源接口
 */

public interface AudioSource {
    /**
     * 启动音频源
     */
    boolean start();

    /**
     * 停止音频源
     */
    void stop();

    /**
     * 读取音频数据
     */
    int read(byte[] buffer, int size) throws IOException;

    void release();
}
