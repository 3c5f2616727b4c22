package com.quavador.export.intent;

import com.quavador.export.engines2.AILocalSignalAndWakeupEngine;

/** Stand-in of the speech SDK's long real-time ASR session settings (ignored). */
public class AICloudLASRRealtimeIntent {
    public enum PCM_ENCODE_TYPE { OGG }

    public void setUseTxtSmooth(boolean use) {
    }

    public void setUseTProcess(boolean use) {
    }

    public void setUseSensitiveWdsNorm(boolean use) {
    }

    public void setRes(String res) {
    }

    public void setForwardAddresses(String[] addresses) {
    }

    public void setAudioType(PCM_ENCODE_TYPE type) {
    }

    public void setUseCustomFeed(boolean custom) {
    }

    public void setServer(String url) {
    }

    public void putExtraParam(String key, Object value) {
    }

    public void setFespxEngine(AILocalSignalAndWakeupEngine engine) {
    }
}
