package com.quavador.export.engines2;

import android.os.Handler;
import android.os.Looper;

import com.quavador.export.config.AILocalSignalAndWakeupConfig;
import com.quavador.export.intent.AILocalSignalAndWakeupIntent;
import com.quavador.export.listeners.AILocalSignalAndWakeupListener;

import java.util.HashMap;

/** Stand-in of the speech SDK's local signal-processing and wakeup engine: it initialises and takes
 *  parameters; it has no microphone, so start only reports that audio flows. */
public class AILocalSignalAndWakeupEngine {
    private AILocalSignalAndWakeupListener listener;

    public static AILocalSignalAndWakeupEngine createInstance() {
        return new AILocalSignalAndWakeupEngine();
    }

    public void init(AILocalSignalAndWakeupConfig config, AILocalSignalAndWakeupListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
    }

    public void start(AILocalSignalAndWakeupIntent intent) {
        listener.onRawDataReceived(new byte[0], 0);
    }

    public void setDynamicParam(HashMap params) {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
