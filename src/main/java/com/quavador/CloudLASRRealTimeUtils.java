/*
 * Runs real-time cloud speech recognition as a singleton, optionally with a local
 * signal-processing and wakeup engine in front of it. createEngine builds the local engine when
 * the SDK's audio recorder type has a resource, then the cloud engine. startEngine starts the
 * local engine and polls until it reports raw audio or fails, then starts the cloud engine with
 * the local engine attached. The two listener classes share the volatile audioStarted and
 * localEngineFailed flags with startEngine and pass results, errors, init status and closure to
 * one registered callback. Calls run create, start, stop or cancel, then destroy.
 */
package com.quavador;

import android.util.Log;

import com.quavador.export.config.AILocalSignalAndWakeupConfig;
import com.quavador.export.engines2.AICloudLASRRealtimeEngine;
import com.quavador.export.engines2.AILocalSignalAndWakeupEngine;
import com.quavador.export.intent.AICloudLASRRealtimeIntent;
import com.quavador.export.intent.AILocalSignalAndWakeupIntent;
import com.quavador.export.listeners.AILASRRealtimeListener;
import com.quavador.export.listeners.AILocalSignalAndWakeupListener;

import java.util.HashMap;

public class CloudLASRRealTimeUtils {
    private AICloudLASRRealtimeEngine cloudLASRRealtimeEngine;
    private AILocalSignalAndWakeupEngine localSignalAndWakeupEngine;
    public static final String TAG = "实时长语音识别";
    /**
     * Set true by the local listener's onRawDataReceived and cleared only in stopEngine;
     * startEngine polls it from another thread, hence volatile.
     */
    protected volatile boolean audioStarted = false;
    /** Set when the local engine fails to initialise or reports an error; ends the wait in startEngine. */
    private volatile boolean localEngineFailed = false;
    private OnASRRealTimeSpeakingCallback onASRRealTimeSpeakingCallback;

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CloudLASRRealTimeUtils instance;

    public static CloudLASRRealTimeUtils getInstance() {
        if (instance == null) {
            instance = new CloudLASRRealTimeUtils();
        }
        return instance;
    }

    /**
     * The local engine is built first so that it already exists when startEngine attaches it to
     * the cloud recognition intent.
     */
    public void createEngine() {
        initSignalProcessingEngine();
        cloudLASRRealtimeEngine = AICloudLASRRealtimeEngine.createInstance();
        cloudLASRRealtimeEngine.init(new AILASRRealtimeListenerImpl());
    }

    private void initSignalProcessingEngine() {
        AILocalSignalAndWakeupConfig sspeConfig = new AILocalSignalAndWakeupConfig();
        // Only recorder types 1, 2, 3 and 6 select a resource; any other type returns early and
        // leaves localSignalAndWakeupEngine as it was, so startEngine skips the local wait.
        int type = DUILiteSDK.getAudioRecorderType();
        switch (type) {
            case 1:
                sspeConfig.setSspeResource("sspe_uda_wkp_30mm_ch2_mic2_v2.0.0.90.bin");
                break;
            case 2:
                sspeConfig.setSspeResource("sspe_ula_wkp_35mm_ch4_mic4_v2.0.0.90.bin");
                break;
            case 3:
                sspeConfig.setSspeResource("sspe_uca_wkp_72mm_ch6_mic6_v2.0.0.90.bin");
                break;
            case 6:
                sspeConfig.setSspeResource("sspe_uca_wkp_70mm_ch4_mic4_v2.0.0.90.bin");
                break;
            default:
                // 其他录音机类型不创建信号处理引擎
                return;
        }

        sspeConfig.setWakeupResource("wakeup_aifar_comm_20180104.bin");
        // Wakeup words and their indices are paired by position; the threshold arrays below hold
        // one value per word.
        String[] arrayWakeupWords = new String[]{"ni hao xiao le"};
        int[] arrayWordIndex = new int[]{1};
        sspeConfig.setWakeupWord(arrayWakeupWords, arrayWordIndex);
        sspeConfig.setThreshold(new float[]{0.34f});
        sspeConfig.setLowThreshold(new float[]{0.25f});
        sspeConfig.setRollBackTime(1200);

        // Cleared before init so that a failure from an earlier engine does not end the next
        // startEngine wait at once.
        localEngineFailed = false;
        localSignalAndWakeupEngine = AILocalSignalAndWakeupEngine.createInstance();
        localSignalAndWakeupEngine.init(sspeConfig, new AILocalSignalAndWakeupListenerImpl());
    }


    /**
     * When a local engine exists, this blocks the calling thread until it reports raw audio, fails
     * or the thread is interrupted; an interrupt returns without starting the cloud engine.
     */
    public void startEngine(boolean useCustomFeed, String lang) {
        if (localSignalAndWakeupEngine != null) {
            AILocalSignalAndWakeupIntent sspeIntent = new AILocalSignalAndWakeupIntent();
            localSignalAndWakeupEngine.start(sspeIntent);

            // 等待信号处理引擎开始输出音频
            while (true) {
                // The flags are checked every 100 ms; if raw audio arrives 350 ms after start, the
                // checks at 0, 100, 200 and 300 ms sleep and the one at 400 ms breaks out.
                if (!audioStarted && !localEngineFailed) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag after logging and stops waiting.
                        Thread.currentThread().interrupt();
                        return;
                    }
                } else {
                    // Reached on raw audio or on local failure alike, so the cloud engine is still
                    // started after the local engine reports an error.
                    break;
                }
            }
        }
        AICloudLASRRealtimeIntent intent = new AICloudLASRRealtimeIntent();
        intent.setUseTxtSmooth(true);
        intent.setUseTProcess(true);
        intent.setUseSensitiveWdsNorm(false);
        intent.setRes(null);
        intent.setForwardAddresses(null);
        intent.setAudioType(AICloudLASRRealtimeIntent.PCM_ENCODE_TYPE.OGG);

        // Passed through unchanged; feedEngine is the path by which callers hand audio bytes to
        // the cloud engine.
        intent.setUseCustomFeed(useCustomFeed);
        intent.setServer("wss://lasr.duiopen.com/live/ws2");
        intent.putExtraParam("lang", lang);

        // For recorder types other than 1, 2, 3 and 6, localSignalAndWakeupEngine is null here
        // unless an earlier engine is still held.
        if (DUILiteSDK.getAudioRecorderType() != 0) {
            intent.setFespxEngine(localSignalAndWakeupEngine);
        }
        // Without createEngine, or after destroyEngine, no recognition starts even though a local
        // engine may have been started above.
        if (cloudLASRRealtimeEngine != null) {
            cloudLASRRealtimeEngine.start(intent); // 启动识别引擎
        }
    }

    public boolean isEngineNull(){
        if(cloudLASRRealtimeEngine == null){
            return true;
        }
        return false;
    }

    /**
     * readSize is handed on with the buffer; data is dropped without notice when no cloud engine
     * exists.
     */
    public void feedEngine(byte[] data, int readSize) {
        if (cloudLASRRealtimeEngine != null) {
            cloudLASRRealtimeEngine.feedData(data, readSize);
        }
    }

    /**
     * Only the cloud engine is cancelled: the local engine keeps running, audioStarted stays as it
     * is and onClose is not called.
     */
    public void cancelEngine(){
        if (cloudLASRRealtimeEngine != null) {
            cloudLASRRealtimeEngine.cancel();
        }
    }

    /**
     * Clearing audioStarted makes the next startEngine wait for fresh raw audio from the local
     * engine.
     */
    public void stopEngine() {
        if (cloudLASRRealtimeEngine != null) {
            cloudLASRRealtimeEngine.stop();
        }
        if (localSignalAndWakeupEngine != null) {
            localSignalAndWakeupEngine.stop();
        }

        if (onASRRealTimeSpeakingCallback != null) {
            onASRRealTimeSpeakingCallback.onClose();
        }
        audioStarted = false;
    }

    /**
     * The callback is cleared only when a cloud engine existed, and onClose is not fired here;
     * createEngine must run again before the next start.
     */
    public void destroyEngine() {
        if (cloudLASRRealtimeEngine != null) {
            cloudLASRRealtimeEngine.destroy();
            cloudLASRRealtimeEngine = null;
            onASRRealTimeSpeakingCallback = null;
        }
        if (localSignalAndWakeupEngine != null) {
            localSignalAndWakeupEngine.destroy();
            localSignalAndWakeupEngine = null;
        }
    }

    public void setOnASRRealTimeSpeakingCallback(OnASRRealTimeSpeakingCallback onASRRealTimeSpeakingCallback) {
        this.onASRRealTimeSpeakingCallback = onASRRealTimeSpeakingCallback;
    }

    /**
     * Passes cloud init status, results and errors on to the registered callback; the audio-data
     * hooks are left empty.
     */
    protected class AILASRRealtimeListenerImpl implements AILASRRealtimeListener {

        @Override
        public void onRawDataReceived(byte[] buffer, int size) { // 可以将收到的音频保存成文件进行研究

        }

        @Override
        public void onResultDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onInit(int status) {
            if (onASRRealTimeSpeakingCallback != null) {
                onASRRealTimeSpeakingCallback.onInit(status);
            }
        }

        @Override
        public void onReadyForSpeech() {

        }

        // 在onResults 方法里获取到数据 json 数据
        @Override
        public void onResults(AIResult results) {
            // Only result type 0 is passed on, with its result object taken as a JSON string;
            // results of other types are dropped.
            if (results.getResultType() == 0) {
                String jsonRecoResult = (String) results.getResultObject();
                if (onASRRealTimeSpeakingCallback != null) {
                    onASRRealTimeSpeakingCallback.onResults(jsonRecoResult);
                }
            }
        }

        @Override
        public void onError(AIError error) {
            if (onASRRealTimeSpeakingCallback != null) {
                onASRRealTimeSpeakingCallback.onError(error.getErrId(), error.getError());
            }
        }
    }

    /**
     * Mostly logs events; only onInit, onRawDataReceived and onError change the state that
     * startEngine waits on.
     */
    private class AILocalSignalAndWakeupListenerImpl implements AILocalSignalAndWakeupListener {

        @Override
        public void onNearInformation(String resultJson) {

        }

        @Override
        public void onWakeup(String resultJson) {

        }

        @Override
        public void onWakeup(double confidence, String wakeupWord) {
            Log.d(TAG, "唤醒成功 " + wakeupWord + " confidence " + confidence);
        }

        @Override
        public void onAgcDataReceived(byte[] buffer, int size) {
        }

        @Override
        public void onDoaResult(int doaResult) {
            Log.d(TAG, "唤醒的角度:" + doaResult);
        }

        @Override
        public void onEchoDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onEchoVoipDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onVprintCutDataReceived(int type, byte[] buffer, int size) {

        }

        @Override
        public void onMultibfDataReceived(byte[] buffer, int size, int wakeupType) {

        }

        @Override
        public void onResultDataReceived(byte[] buffer, int size, int wakeupType) {
            Log.d(TAG, "onResultDataReceived " + size + " wakeup_type " + wakeupType);
        }

        @Override
        public void onInit(int status) {
            Log.i(TAG, "Init result " + status);
            // wakeupSwitch is set to 0 only after the local engine reports init status 0. On other
            // statuses the configured setup is left unchanged and the wait in startEngine ends.
            if (status == 0) {
                HashMap params = new HashMap<>();
                params.put("wakeupSwitch", 0);
                localSignalAndWakeupEngine.setDynamicParam(params);
            } else {
                localEngineFailed = true;
            }
        }

        @Override
        public void onOutputDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onSevcDoaResult(int doaResult) {

        }

        @Override
        public void onSevcNoiseResult(String noiseResult) {

        }

        @Override
        public void onRawDataReceived(byte[] buffer, int size) {
            Log.d(TAG, "onRawDataReceived " + size);
            // The first raw-data callback releases the wait in startEngine; later calls set the
            // flag again, which has no further effect.
            audioStarted = true;
        }

        @Override
        public void onReadyForSpeech() {
            Log.d(TAG, "你可以用你好小乐来唤醒");

        }

        @Override
        public void onInputDataReceived(byte[] buffer, int size) {

        }

        @Override
        public void onError(AIError error) {
            // The error goes no further than this flag, so the registered callback does not see
            // local engine errors.
            localEngineFailed = true;
        }

    }

    /**
     * onClose is called only from stopEngine; onInit and onError report the cloud engine only.
     */
    public interface OnASRRealTimeSpeakingCallback {
        void onResults(String jsonRecoResult);

        void onError(int code, String message);

        void onInit(int status);

        void onClose();
    }

}
