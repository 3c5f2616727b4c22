package com.quavador.export.listeners;

import com.quavador.AIError;
import com.quavador.AIResult;

/** Stand-in of the speech SDK's cloud ASR listener. */
public interface AIASRListener {
    void onInit(int status);

    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onReadyForSpeech();

    void onRmsChanged(float rmsDb);

    void onError(AIError error);

    void onRawDataReceived(byte[] buffer, int size);

    void onResultDataReceived(byte[] buffer, int size);

    void onResults(AIResult result);

    void onNotOneShot();
}
