package com.quavador.common;

/** Stand-in of the speech SDK's log helper; it keeps no profile. */
public class Log {
    public static Object parseDuiliteLog() {
        return "";
    }
}
