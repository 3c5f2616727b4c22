// Replaces com.hjq.toast.ToastUtils: shows short toasts (on the main thread) in the style given to init.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static boolean sDebugMode;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    /** In debug mode every toast text is also logged. */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void show(@StringRes int id) {
        show(sApplication.getText(id));
    }

    /**
     * Empty or null text still shows a toast here, while the library's show returns without one.
     */
    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        if (sDebugMode) {
            Log.d("ToastUtils", String.valueOf(text));
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sStyle != null) {
            View view = sStyle.createView(sApplication);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            message.setText(text);
            toast.setView(view);
        }
        toast.show();
    }
}
