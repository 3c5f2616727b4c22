/*
 * Wraps one shared cloud speech-recognition engine behind a callback interface. initEngine must
 * run first: it creates the engine, registers the inner listener and builds one reusable intent.
 * startEngine then fills that intent and starts recognition, and can launch a background thread
 * that pulls audio from the callback and pushes it into the engine. The listener relays engine
 * events to the stored callback and turns result payloads into lower-cased text. The volatile feed
 * flag is shared by the caller's thread, the feed thread and the error relay, and clearing it is
 * what ends the feed loop.
 */
package com.quavador;

import com.quavador.common.JSONResultParser;
import com.quavador.export.config.AICloudASRConfig;
import com.quavador.export.engines2.AICloudASREngine;
import com.quavador.export.intent.AICloudASRIntent;
import com.quavador.export.listeners.AIASRListener;

public class CloudASRMultiUtils {
    AICloudASREngine mEngine;
    AICloudASRIntent aiCloudASRIntent;
    private static CloudASRMultiUtils instance;
    /**
     * Set only by the listener's onInit, to true when the engine reports status 0; destroyEngine
     * resets it and checkInit reads it.
     */
    private boolean mInit = false;

    private OnASRSpeakingCallback speakingCallback;

    private volatile boolean isFeeding = false;
    private Thread feedThread;
    private boolean mUseCallback = false;

    public static CloudASRMultiUtils getInstance() {
        if (instance == null) {
            instance = new CloudASRMultiUtils();
        }
        return instance;
    }

    /**
     * 初始化ASR引擎
     * @param callback 语音识别结果回调
     */
    public void initEngine(OnASRSpeakingCallback callback) {
        // Stored before the engine is created, so the listener has a target for onInit however
        // soon the engine reports it.
        this.speakingCallback = callback;

        AICloudASRConfig config = new AICloudASRConfig();
        config.setLocalVadEnable(true);
        config.setVadResource("vad_aihome_v0.11.bin");

        mEngine = AICloudASREngine.createInstance();
        //初始化引擎，传入配置参数和初始化回调监听器
        mEngine.init(config, new AIASRListenerImpl());

        // This single intent is reused by every startEngine call, which overwrites its per-session
        // fields; startEngine does nothing while it or the engine is null, as before initEngine or
        // after destroyEngine.
        aiCloudASRIntent = new AICloudASRIntent();
        aiCloudASRIntent.setRealback(true);
        aiCloudASRIntent.setEnablePunctuation(true);
        aiCloudASRIntent.setCloudVadEnable(true);
        aiCloudASRIntent.setPauseTime(1000);

    }

    /**
     * 开始语音识别。默认使用麦克风
     * @param resourceType 识别资源类型
     */
    public void startEngine(String resourceType) {
        startEngine(resourceType, false, false);
    }

    /**
     * 开始语音识别
     * @param resourceType 识别资源类型
     * @param useCustomFeed 是否由外部传入音频
     * @param useCallback 是否通过回调读取音频
     */
    public void startEngine(String resourceType, boolean useCustomFeed, boolean useCallback) {
        if (aiCloudASRIntent == null || mEngine == null) {
            return;
        }
        mUseCallback = useCallback;
        aiCloudASRIntent.setResourceType(resourceType);
        // 设置语言库ID
        aiCloudASRIntent.setLmId("custom-lm-id");
        // 设置是否由外部传入音频
        aiCloudASRIntent.setUseCustomFeed(useCustomFeed);
        // 设置最大录音时长为0
        aiCloudASRIntent.setMaxSpeechTimeS(0);
        start(aiCloudASRIntent);

        // The feed thread starts only after the session has started, and only when callback mode
        // is requested and a callback exists; otherwise audio comes from feedEngine calls or the
        // microphone.
        if (useCallback && speakingCallback != null) {
            startAudioFeeding();
        }
    }

    /**
     * 给引擎传入音频
     */

    public void feedEngine(byte[] audioData, int length) {
        // Audio is dropped when there is no engine; length is the count of valid bytes at the
        // start of audioData.
        if (mEngine != null) {
            mEngine.feedData(audioData, length);
        }
    }

    /**
     * 强制结束语音识别
     */

    public void stopEngine() {
        // 停止音频读取
        isFeeding = false;

        // 等待音频线程结束
        if (feedThread != null) {
            try {
                // Waits at most 200 ms for the loop to see the cleared flag; the reference is
                // dropped even if the thread is still running.
                feedThread.join(200);
            } catch (InterruptedException e) {
                // Restores the interrupt status that the catch consumed, so callers can still see
                // it.
                Thread.currentThread().interrupt();
            }
            feedThread = null;
        }

        if (mEngine != null) {
            // 先调用 stop() 再 cancel()
            mEngine.stop();
            mEngine.cancel();
        }
    }

    /**
     * 销毁引擎
     */
    public void destroyEngine() {
        // Ends the feed thread and the session before the engine is released.
        stopEngine();
        if (mEngine != null) {
            mEngine.destroy();
            // With the references cleared, later start and feed calls do nothing until initEngine
            // runs again.
            mEngine = null;
        }
        aiCloudASRIntent = null;
        speakingCallback = null;
        mInit = false;
        mUseCallback = false;
    }

    /**
     * 开始识别（内部方法）
     */
    private void start(AICloudASRIntent intent) {
        mEngine.start(intent);
    }

    private int getEngineState() {
        if (mEngine != null) {
            return mEngine.getCurrentState().getValue();
        }
        // -1 stands for no engine; otherwise this is the numeric value of the engine's current
        // state.
        return -1;
    }

    public boolean checkInit() {
        return mInit;
    }

    private class AIASRListenerImpl implements AIASRListener {

        @Override
        public void onInit(int status) {
            mInit = status == 0;
            if (speakingCallback != null) {
                speakingCallback.onInit(status);
            }
        }

        @Override
        public void onBeginningOfSpeech() {
            if (speakingCallback != null) {
                speakingCallback.onBeginningOfSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (speakingCallback != null) {
                speakingCallback.onEndOfSpeech();
            }
        }
        @Override
        public void onReadyForSpeech() {
            if (speakingCallback != null) {
                speakingCallback.onReadyForSpeech();
            }
        }
        @Override
        public void onRmsChanged(float rmsDb) {
            if (speakingCallback != null) {
                speakingCallback.onRmsChanged(rmsDb);
            }
        }

        @Override
        public void onError(AIError aiError) {
            // An engine error clears the flag so the feed loop stops asking the callback for
            // audio.
            isFeeding = false;

            if (speakingCallback != null) {
                speakingCallback.onError(aiError.getErrId(), aiError.getError());
            }
        }


        @Override
        public void onRawDataReceived(byte[] buffer, int size) {
        }

        @Override
        public void onResultDataReceived(byte[] buffer, int size) {
        }

        @Override
        public void onResults(AIResult results) {
            // Only result type 0 is handled, and its result object is cast to a JSON string; other
            // types are ignored.
            if (results.getResultType() == 0) {
                JSONResultParser resultParser = new JSONResultParser((String) results.getResultObject());
                // The parser's full text and its var part are joined, lower-cased and passed on
                // with the engine's last-result flag.
                String asrResult = resultParser.getAllText() + resultParser.getVar();
                asrResult = asrResult.toLowerCase();
                if (speakingCallback != null){
                    speakingCallback.onResults(asrResult, results.isLast());
                }
            }
        }

        @Override
        public void onNotOneShot() {
            if (speakingCallback != null) {
                speakingCallback.onNotOneShot();
            }
        }    }
    /**
     * 语音识别回调接口
     */
    public interface OnASRSpeakingCallback {
        void onInit(int status);
        /// 发生错误
        void onError(int errorCode, String errorMsg);
        /// 检测到开始说话
        void onBeginningOfSpeech();
        /// 结束说话 即将进入识别
        void onEndOfSpeech();
        /// 可以开始说话
        void onReadyForSpeech();
        /// 音频音量变化
        void onRmsChanged(float rmsdB);
        /// 读取要传入引擎的音频，返回读取长度
        int onReadData(byte[] buffer, int size);
        /// 音频识别结果 包括 部分识别结果和最终识别结果
        void onResults(String result, boolean isLast);
        /// 引擎的 onNotOneShot 回调
        void onNotOneShot();

    }

    /**
     * 开始音频数据回调提交
     */
    private void startAudioFeeding() {
        if (isFeeding) return;

        isFeeding = true;
        feedThread = new Thread(() -> {
            // The buffer is reused for every read; only the first dataLength bytes returned by
            // onReadData are fed.
            byte[] buffer = new byte[640]; // 根据音频参数调整
            try {
                while (isFeeding  ) {

                    int dataLength = speakingCallback.onReadData(buffer, buffer.length);
                    if (dataLength > 0) {
                        feedEngine(buffer, dataLength);
                    } else {
                        // With no data, the loop waits up to 10 ms in 2 ms steps and checks the
                        // flag at each step, so a stop is seen quickly.
                        for (int i = 0; i < 5 && isFeeding; i++) {
                            Thread.sleep(2);
                        }
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                // Any other exception from the callback or the engine ends the loop and is
                // reported with error code -1.
                if (speakingCallback != null) {
                    speakingCallback.onError(-1, "Audio feed error: " + e.getMessage());
                }
            } finally {
                // The flag is cleared however the loop ends, so a later startEngine can launch a
                // new thread.
                isFeeding = false;
            }
        });
        feedThread.setName("ASR-Audio-Feed-Thread");
        feedThread.setPriority(Thread.MAX_PRIORITY);
        feedThread.start();
    }
}
