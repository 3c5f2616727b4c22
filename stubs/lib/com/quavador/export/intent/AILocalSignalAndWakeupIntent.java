package com.quavador.export.intent;

/** Stand-in of the speech SDK's local signal-processing session settings. */
public class AILocalSignalAndWakeupIntent {
}
