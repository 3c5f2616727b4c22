package com.quavador.export.listeners;

import com.quavador.AIError;

/** Stand-in of the speech SDK's local signal-processing and wakeup listener. */
public interface AILocalSignalAndWakeupListener {
    void onNearInformation(String json);

    void onWakeup(String json);

    void onWakeup(double confidence, String wakeupWord);

    void onAgcDataReceived(byte[] buffer, int size);

    void onDoaResult(int doa);

    void onEchoDataReceived(byte[] buffer, int size);

    void onEchoVoipDataReceived(byte[] buffer, int size);

    void onVprintCutDataReceived(int type, byte[] buffer, int size);

    void onMultibfDataReceived(byte[] buffer, int size, int wakeupType);

    void onResultDataReceived(byte[] buffer, int size, int wakeupType);

    void onInit(int status);

    void onOutputDataReceived(byte[] buffer, int size);

    void onSevcDoaResult(int doa);

    void onSevcNoiseResult(String noise);

    void onRawDataReceived(byte[] buffer, int size);

    void onReadyForSpeech();

    void onInputDataReceived(byte[] buffer, int size);

    void onError(AIError error);
}
