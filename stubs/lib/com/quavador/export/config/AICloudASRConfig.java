package com.quavador.export.config;

/** Stand-in of the speech SDK's cloud ASR settings (ignored). */
public class AICloudASRConfig {
    public void setLocalVadEnable(boolean enable) {
    }

    public void setVadResource(String path) {
    }
}
