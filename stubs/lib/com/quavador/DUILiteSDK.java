package com.quavador;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in of the speech SDK's entry point. Its licence check always refuses, whatever credentials it gets. */
public class DUILiteSDK {
    public interface InitListener {
        void success();
        void error(String errId, String error);
    }

    public static void init(Context context, DUILiteConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("401", "licence refused (stand-in SDK)"));
    }

    public static void setDebugMode(int mode) {
    }

    public static int getAudioRecorderType() {
        return 0;
    }
}
