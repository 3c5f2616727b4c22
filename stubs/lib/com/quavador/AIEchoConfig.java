package com.quavador;

/** Stand-in of the speech SDK's echo-cancelling settings (ignored). */
public class AIEchoConfig {
    public void setAecResource(String path) {
    }

    public void setChannels(int channels) {
    }

    public void setMicNumber(int number) {
    }

    public void setRecChannel(int channel) {
    }
}
