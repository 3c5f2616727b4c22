package com.quavador.export.config;

/** Stand-in of the speech SDK's local signal-processing and wakeup settings (ignored). */
public class AILocalSignalAndWakeupConfig {
    public void setSspeResource(String path) {
    }

    public void setWakeupResource(String path) {
    }

    public void setWakeupWord(String[] words, int[] indexes) {
    }

    public void setThreshold(float[] thresholds) {
    }

    public void setLowThreshold(float[] thresholds) {
    }

    public void setRollBackTime(int ms) {
    }
}
