package com.quavador.export.intent;

/** Stand-in of the speech SDK's cloud ASR session settings; the stand-in engine uses the pause time. */
public class AICloudASRIntent {
    private int pauseTime = 1000;

    public void setRealback(boolean realback) {
    }

    public void setEnablePunctuation(boolean enable) {
    }

    public void setCloudVadEnable(boolean enable) {
    }

    public void setPauseTime(int ms) {
        pauseTime = ms;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setResourceType(String type) {
    }

    public void setLmId(String id) {
    }

    public void setUseCustomFeed(boolean custom) {
    }

    public void setMaxSpeechTimeS(int s) {
    }
}
