/*
 * Runs streaming speech recognition against the NLS transcriber and reports everything through one
 * callback. initEngine must come first: it stores the keys, the app key and the callback.
 * startEngine then starts a Session thread, which gets a client with a token from client(),
 * streams whatever onReadData returns, and forwards partial and sentence-end results. stopEngine
 * only raises the session's stopped flag. The thread notices it at its next loop turn, closes the
 * transcriber and reports STATE_CLOSE. The public methods and client() synchronize on the single
 * instance.
 */
package com.renralio.wrisound.aliyun;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.nls.client.AccessToken;
import com.alibaba.nls.client.protocol.InputFormatEnum;
import com.alibaba.nls.client.protocol.NlsClient;
import com.alibaba.nls.client.protocol.SampleRateEnum;
import com.alibaba.nls.client.protocol.asr.SpeechTranscriber;
import com.alibaba.nls.client.protocol.asr.SpeechTranscriberListener;
import com.alibaba.nls.client.protocol.asr.SpeechTranscriberResponse;

import java.io.IOException;
import java.util.Collections;

/**
 * Real-time recognition through Ali's NLS transcriber SDK. The language code is the NLS project
 * appkey; audio (16 kHz 16-bit PCM) is pulled through onReadData on a session thread; each result
 * is {"payload":{"result":...,...}}, final at a sentence end; a failure gives Ali's status code.
 */
public class SpeechRecognizerUtils {
    /** Ali's gateway; the system property "ali.nls.gateway" points it elsewhere. */
    public static final String GATEWAY_URL = "wss://nls-gateway.cn-shanghai.aliyuncs.com/ws/v1";
    /** Host of Ali's token service; the system property "ali.nls.token.host" points it elsewhere. */
    public static final String TOKEN_HOST = "nls-meta.cn-shanghai.aliyuncs.com";

    /**
     * Created eagerly, so every caller shares one engine, one stored callback and one client.
     */
    private static final SpeechRecognizerUtils INSTANCE = new SpeechRecognizerUtils();

    public enum AudioState {
        STATE_OPEN, STATE_PAUSE, STATE_CLOSE
    }

    public interface OnASRSpeakingCallback {
        void onInit(int status, String msg);
        void onError(int code, String msg);
        void onResults(String result, boolean isLast);
        int onReadData(byte[] buffer, int size);
        void onAudioStateChange(AudioState state);
    }

    private String appKey;
    private String accessKeyId;
    private String accessKeySecret;
    private OnASRSpeakingCallback callback;
    private NlsClient client;
    /**
     * Token expiry in epoch seconds, compared with currentTimeMillis()/1000 in client().
     */
    private long tokenExpireTime;
    /**
     * The latest session started. It is kept after it stops so startEngine can read its stopped
     * flag.
     */
    private Session session;
    /**
     * Set by initEngine and cleared by destroyEngine; startEngine does nothing while it is false.
     */
    private boolean initialized;

    public static SpeechRecognizerUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void initEngine(Context context, String languageCode, String accessKeyId,
                                        String accessKeySecret, OnASRSpeakingCallback callback) {
        // Checked before anything is torn down, so a call with a missing key throws and leaves the
        // current engine, session and client as they were.
        if (accessKeyId == null || accessKeyId.isEmpty() || accessKeySecret == null || accessKeySecret.isEmpty()) {
            throw new IllegalArgumentException("no Ali access key");
        }
        // Flags the previous session and shuts its client, so the next session fetches a fresh
        // token with the new keys.
        destroyEngine();
        // The language code is stored as the NLS app key and read by the session thread when it
        // sets up its transcriber.
        this.appKey = languageCode;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.callback = callback;
        initialized = true;
    }

    public synchronized boolean checkInit() {
        return initialized;
    }

    /**
     * Opens a session unless one is running.
     */
    public synchronized void startEngine() {
        // Returns silently when not initialised or when the last session has not been flagged
        // stopped; a session that failed or was stopped allows a new one.
        if (!initialized || (session != null && !session.stopped)) return;
        session = new Session(callback);
        session.start();
    }

    public synchronized void stopEngine() {
        // Only flags the session: the thread finishes its current read and send before leaving the
        // loop, so results and STATE_CLOSE may still arrive after this returns.
        if (session != null) session.stopped = true;
    }

    public synchronized void destroyEngine() {
        stopEngine();
        initialized = false;
        if (client != null) client.shutdown();
        client = null;
    }

    /** A client with a valid token, fetched again a minute before it expires. */
    private synchronized NlsClient client() throws IOException {
        // Refetches when there is no client or fewer than 60 seconds remain. With an expiry of
        // 1000, a check at second 941 fetches a new token, while a check at 940 reuses the client.
        if (client == null || System.currentTimeMillis() / 1000 > tokenExpireTime - 60) {
            AccessToken token = new AccessToken(accessKeyId, accessKeySecret,
                    System.getProperty("ali.nls.token.host", TOKEN_HOST), "cn-shanghai", "2019-02-28");
            token.apply();
            // A null token after apply() becomes an IOException, which the session's catch reports
            // with code -1.
            if (token.getToken() == null) throw new IOException("Ali token refused");
            // The old client is shut only after a new token is in hand, so a failed refresh keeps
            // it.
            if (client != null) client.shutdown();
            client = new NlsClient(System.getProperty("ali.nls.gateway", GATEWAY_URL), token.getToken());
            tokenExpireTime = token.getExpireTime();
        }
        return client;
    }

    private class Session extends Thread {
        private final OnASRSpeakingCallback cb;
        /**
         * Written by stopEngine on the caller's thread and by this thread's failure paths;
         * volatile so the loop sees the change at its next check.
         */
        volatile boolean stopped;

        Session(OnASRSpeakingCallback cb) {
            super("ali-asr");
            this.cb = cb;
        }

        /**
         * Wraps only the response's payload, so each result reaches the callback as
         * {"payload":{...}} with no other field of the response.
         */
        private String json(SpeechTranscriberResponse response) {
            return JSON.toJSONString(Collections.singletonMap("payload", response.payload));
        }

        @Override
        public void run() {
            SpeechTranscriber transcriber = null;
            try {
                // client() runs on this thread and may throw before any listener is attached; in
                // that case only onError and STATE_CLOSE are sent.
                transcriber = new SpeechTranscriber(client(), new SpeechTranscriberListener() {
                    @Override
                    public void onTranscriptionResultChange(SpeechTranscriberResponse response) {
                        cb.onResults(json(response), false);
                    }

                    @Override
                    public void onSentenceEnd(SpeechTranscriberResponse response) {
                        cb.onResults(json(response), true);
                    }

                    @Override
                    public void onFail(SpeechTranscriberResponse response) {
                        // Flags the stop before reporting, so the loop ends and the catch below
                        // sends no second error for the same failure.
                        stopped = true;
                        cb.onError(response.getStatus(), response.getStatusText());
                    }

                    @Override
                    public void onTranscriberStart(SpeechTranscriberResponse response) {
                    }

                    @Override
                    public void onSentenceBegin(SpeechTranscriberResponse response) {
                    }

                    @Override
                    public void onTranscriptionComplete(SpeechTranscriberResponse response) {
                    }
                });
                // These settings are applied before start(): 16 kHz PCM to match the audio from
                // onReadData, with partial results and punctuation on.
                transcriber.setAppKey(appKey);
                transcriber.setFormat(InputFormatEnum.PCM);
                transcriber.setSampleRate(SampleRateEnum.SAMPLE_RATE_16K);
                transcriber.setEnableIntermediateResult(true);
                transcriber.setEnablePunctuation(true);
                transcriber.start();
                // STATE_OPEN is sent only after start() succeeds, while STATE_CLOSE below is sent
                // either way.
                cb.onAudioStateChange(AudioState.STATE_OPEN);
                // 3200 bytes hold 1600 16-bit samples, which is 100 ms of single-channel audio at
                // 16 kHz; only the count onReadData returns is sent.
                byte[] buffer = new byte[3200];
                while (!stopped) {
                    int n = cb.onReadData(buffer, buffer.length);
                    if (n > 0) {
                        transcriber.send(buffer, n);
                    } else {
                        // A zero or negative count means no audio yet. The 10 ms pause keeps the
                        // loop from spinning while it still checks the flag often.
                        Thread.sleep(10);
                    }
                }
                // Reached only once stopped is set, so an exception thrown by stop() goes
                // unreported.
                transcriber.stop();
            } catch (Exception e) {
                // Errors after a requested stop are dropped. Otherwise the session flags itself
                // and reports code -1 with the message, or "null" when the exception has none.
                if (!stopped) {
                    stopped = true;
                    cb.onError(-1, String.valueOf(e.getMessage()));
                }
            } finally {
                // Runs on every exit: the transcriber is closed if it was built, and STATE_CLOSE
                // is always the last state sent.
                if (transcriber != null) transcriber.close();
                cb.onAudioStateChange(AudioState.STATE_CLOSE);
            }
        }
    }
}
