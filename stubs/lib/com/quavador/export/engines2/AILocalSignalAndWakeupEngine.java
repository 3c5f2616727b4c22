package com.quavador.export.engines2;

import android.os.Handler;
import android.os.Looper;

import com.quavador.DUILiteSDK;
import com.quavador.export.config.AILocalSignalAndWakeupConfig;
import com.quavador.export.intent.AILocalSignalAndWakeupIntent;
import com.quavador.export.listeners.AILocalSignalAndWakeupListener;

import java.util.HashMap;

/** Stand-in of the speech SDK's local signal-processing and wakeup engine: it initialises (refused
 *  without the SDK's licence) and takes parameters; it has no microphone, so start reports no audio. */
public class AILocalSignalAndWakeupEngine {
    public static AILocalSignalAndWakeupEngine createInstance() {
        return new AILocalSignalAndWakeupEngine();
    }

    public void init(AILocalSignalAndWakeupConfig config, AILocalSignalAndWakeupListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(DUILiteSDK.isLicensed() ? 0 : DUILiteSDK.UNLICENSED));
    }

    public void start(AILocalSignalAndWakeupIntent intent) {
    }

    public void setDynamicParam(HashMap params) {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
