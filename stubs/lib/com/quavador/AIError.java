package com.quavador;

/** Stand-in of the speech SDK's error report. */
public class AIError {
    private final int errId;
    private final String error;

    public AIError(int errId, String error) {
        this.errId = errId;
        this.error = error;
    }

    public int getErrId() {
        return errId;
    }

    public String getError() {
        return error;
    }
}
