package com.quavador.export.engines2;

import com.quavador.AIError;
import com.quavador.DUILiteSDK;
import com.quavador.AIResult;
import com.quavador.export.intent.AICloudLASRRealtimeIntent;
import com.quavador.export.listeners.AILASRRealtimeListener;

/** Stand-in of the speech SDK's long real-time ASR engine: reads DTMF tones from the fed PCM, one
 *  final result per pause, until stopped or the input breaks off (error 70904). */
public class AICloudLASRRealtimeEngine {
    private AILASRRealtimeListener listener;
    private final ToneSession session = new ToneSession() {
        @Override
        void result(AIResult result) {
            listener.onResults(result);
        }

        @Override
        void error(AIError error) {
            listener.onError(error);
        }
    };

    public static AICloudLASRRealtimeEngine createInstance() {
        return new AICloudLASRRealtimeEngine();
    }

    public void init(AILASRRealtimeListener listener) {
        this.listener = listener;
        session.main.post(() -> listener.onInit(DUILiteSDK.isLicensed() ? 0 : DUILiteSDK.UNLICENSED));
    }

    public void start(AICloudLASRRealtimeIntent intent) {
        session.begin(1000, false);
    }

    public void feedData(byte[] data, int len) {
        session.feed(data, len);
    }

    public void stop() {
        session.end();
    }

    public void cancel() {
        session.cancel();
    }

    public void destroy() {
        session.cancel();
    }
}
