package com.quavador.export.intent;

/** Stand-in of the speech SDK's cloud TTS settings; only speed and style are kept. */
public class AICloudTTSIntent {
    private String speed, speakingStyle;

    public void setTextType(String type) {
    }

    public void setVolume(String volume) {
    }

    public void setSaveAudioPath(String path) {
    }

    public void setSpeaker(String speaker) {
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeakingStyle(String style) {
        speakingStyle = style;
    }

    public String getSpeakingStyle() {
        return speakingStyle;
    }
}
