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

    /** Error id of the refused licence; the engines give it too while the SDK holds no licence. */
    public static final int UNLICENSED = 401;
    /** Never set by init, which refuses; only the tests of the engines start behind the licence. */
    static boolean licensed;

    public static void init(Context context, DUILiteConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error(String.valueOf(UNLICENSED), "licence refused (stand-in SDK)"));
    }

    public static boolean isLicensed() {
        return licensed;
    }

    public static void setDebugMode(int mode) {
    }

    public static int getAudioRecorderType() {
        return 0;
    }
}
