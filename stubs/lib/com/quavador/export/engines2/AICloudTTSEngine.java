package com.quavador.export.engines2;

import android.os.Handler;
import android.os.Looper;

import com.quavador.AIError;
import com.quavador.DUILiteSDK;
import com.quavador.export.config.AICloudTTSConfig;
import com.quavador.export.intent.AICloudTTSIntent;
import com.quavador.export.listeners.AITTSListener;

import dtmf.DtmfDetector;

/** Stand-in of the speech SDK's cloud TTS engine: speaks a text as PCM, one DTMF tone per character. */
public class AICloudTTSEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AITTSListener listener;

    public static AICloudTTSEngine createInstance() {
        return new AICloudTTSEngine();
    }

    public void init(AICloudTTSConfig config, AITTSListener listener) {
        this.listener = listener;
        main.post(() -> listener.onInit(DUILiteSDK.isLicensed() ? 0 : DUILiteSDK.UNLICENSED));
    }

    public void speak(AICloudTTSIntent intent, String text, String utteranceId) {
        main.post(() -> {
            if (!DUILiteSDK.isLicensed()) {
                listener.onError(utteranceId, new AIError(DUILiteSDK.UNLICENSED, "no licence"));
                return;
            }
            listener.onReady(utteranceId);
            listener.onSynthesizeDataArrived(utteranceId, DtmfDetector.pcm(text));
            listener.onProgress(text.length(), text.length(), true);
            listener.onCompletion(utteranceId);
        });
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        stop();
    }
}
