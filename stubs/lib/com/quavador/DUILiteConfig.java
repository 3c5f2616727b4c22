package com.quavador;

/** Stand-in of the speech SDK's init settings; only the recorder type is kept. */
public class DUILiteConfig {
    private int audioRecorderType;

    public DUILiteConfig(String apiKey, String productId, String productKey, String productSecret) {
    }

    public void setAuthTimeout(int ms) {
    }

    public void setUploadUrl(String url) {
    }

    public void setAudioRecorderType(int type) {
        audioRecorderType = type;
    }

    public int getAudioRecorderType() {
        return audioRecorderType;
    }

    public void setExtraParameter(String key, Object value) {
    }

    public void setEchoConfig(AIEchoConfig config) {
    }

    public void openLog() {
    }

    public void openLog(String path) {
    }
}
