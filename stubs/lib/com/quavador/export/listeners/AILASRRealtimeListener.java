package com.quavador.export.listeners;

import com.quavador.AIError;
import com.quavador.AIResult;

/** Stand-in of the speech SDK's long real-time ASR listener. */
public interface AILASRRealtimeListener {
    void onRawDataReceived(byte[] buffer, int size);

    void onResultDataReceived(byte[] buffer, int size);

    void onInit(int status);

    void onReadyForSpeech();

    void onResults(AIResult result);

    void onError(AIError error);
}
