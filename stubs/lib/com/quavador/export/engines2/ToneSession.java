package com.quavador.export.engines2;

import android.os.Handler;
import android.os.Looper;

import com.quavador.AIError;
import com.quavador.AIResult;
import com.quavador.DUILiteSDK;

import org.json.JSONObject;

import dtmf.DtmfDetector;

/** Part of the speech-SDK stand-in: one cloud recognition session over fed PCM, read as DTMF tones;
 *  results and errors reach the listener on the main looper. */
abstract class ToneSession {
    static final int BREAK_OFF_MS = 3000;

    final Handler main = new Handler(Looper.getMainLooper());
    private DtmfDetector detector;
    private final Runnable breakOff = () -> {
        end();
        error(new AIError(70904, "audio input broke off"));
    };

    abstract void result(AIResult result);

    abstract void error(AIError error);

    /** Starts a session, or goes on with the running one. */
    synchronized void begin(int pauseMs, boolean endOnFinal) {
        if (!DUILiteSDK.isLicensed()) {
            main.post(() -> error(new AIError(DUILiteSDK.UNLICENSED, "no licence")));
            return;
        }
        if (detector == null) {
            detector = new DtmfDetector(pauseMs, (text, last) -> {
                if (detector == null) return;
                if (last && endOnFinal) end();
                AIResult r = new AIResult(0, "{\"" + (last ? "text" : "var") + "\":" + JSONObject.quote(text) + "}", last);
                main.post(() -> result(r));
            });
        }
        alive();
    }

    synchronized void feed(byte[] data, int len) {
        if (detector == null) return;
        alive();
        detector.feed(data, len);
    }

    private void alive() {
        main.removeCallbacks(breakOff);
        main.postDelayed(breakOff, BREAK_OFF_MS);
    }

    synchronized void end() {
        detector = null;
        main.removeCallbacks(breakOff);
    }

    synchronized void cancel() {
        end();
        main.removeCallbacksAndMessages(null);
    }

    synchronized boolean active() {
        return detector != null;
    }
}
