package com.quavador.export.listeners;

import com.quavador.AIError;

/** Stand-in of the speech SDK's cloud TTS listener. */
public interface AITTSListener {
    void onInit(int status);

    void onError(String utteranceId, AIError error);

    void onReady(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio);

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onPhonemesDataArrived(String utteranceId, String phoneme);

    void onCompletion(String utteranceId);

    void onTimestampReceived(byte[] data, int size);

    void onProgress(int current, int length, boolean isRefTextTTSFinished);
}
