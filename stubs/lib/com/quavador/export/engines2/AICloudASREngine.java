package com.quavador.export.engines2;

import com.quavador.AIError;
import com.quavador.DUILiteSDK;
import com.quavador.AIResult;
import com.quavador.export.config.AICloudASRConfig;
import com.quavador.export.intent.AICloudASRIntent;
import com.quavador.export.listeners.AIASRListener;

/** Stand-in of the speech SDK's cloud ASR engine: reads DTMF tones from the fed PCM; a session ends
 *  with its final result, or with error 70904 when the input breaks off. */
public class AICloudASREngine {
    public enum State {
        IDLE, BUSY;

        public int getValue() {
            return ordinal();
        }
    }

    private AIASRListener listener;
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

    public static AICloudASREngine createInstance() {
        return new AICloudASREngine();
    }

    public void init(AICloudASRConfig config, AIASRListener listener) {
        this.listener = listener;
        session.main.post(() -> listener.onInit(DUILiteSDK.isLicensed() ? 0 : DUILiteSDK.UNLICENSED));
    }

    public void start(AICloudASRIntent intent) {
        session.begin(intent.getPauseTime(), true);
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

    public State getCurrentState() {
        return session.active() ? State.BUSY : State.IDLE;
    }
}
