/*
 * Singleton that runs speech recognition on one of two back ends. The back end is picked by the
 * type string of the selected language entry, and both are fed from one shared external audio
 * buffer. Callers set the callback and auth info, call initEngine to store the context and pick a
 * language, then call startEngine and stopEngine around a recording. receiveExternalAudioData
 * pushes PCM into the buffer only while recording. Each back end pulls audio through its
 * callback's onReadData and reports on the UI thread of the context, which must be an Activity.
 * While recording, a final result or one of the listed error codes restarts recognition instead of
 * ending it.
 */
package com.renralio.wrisound.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quavador.CloudASRMultiUtils;
import com.renralio.wrisound.R;
import com.renralio.wrisound.aliyun.SpeechRecognizerUtils;
import com.renralio.wrisound.other.DataSourceList;
import com.renralio.wrisound.utils.LogPointUtils;
import com.renralio.wrisound.utils.media.record.ExternalAudioRecordCore;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechTranslationManager {

    private static final String TAG = "SpeechTranslationManager";
    /**
     * Holder idiom: INSTANCE is built the first time getInstance loads Holder, and class loading
     * guarantees a single instance.
     */
    private static class Holder {
        private static final SpeechTranslationManager INSTANCE = new SpeechTranslationManager();
    }

    private SpeechTranslationManager() {
    }

    public static SpeechTranslationManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * -1 means no language has been chosen yet, so the first setLanguage call never takes the
     * early return. Otherwise it is an index into DataSourceList.languageConfigList.
     */
    int languagePosition = -1;

    /**
     * Set by initEngine. Every callback casts it to Activity to reach runOnUiThread, and the ali
     * engine is initialised with it.
     */
    private Context _context = null;

    public int silentDuration = 60;

    public class SibichiSdkAuthInfo {
        public String productId;
        public String productKey;
        public String productSecret;
        public String androidSdkApiKey;
    }

    public class AliSdkAuthInfo {
        public String accessKeyId;
        public String accessKeySecret;
    }
    public SibichiSdkAuthInfo mSibichiSdkAuthInfo = new SibichiSdkAuthInfo();
    /**
     * Read by setLanguage when it builds the ali engine, so accessKeyId and accessKeySecret must
     * be filled before an ali language is selected.
     */
    public AliSdkAuthInfo mAliSdkAuthInfo = new AliSdkAuthInfo();

    /**
     * Must be set before startEngine and before any engine callback arrives, because every path
     * calls it without a null check.
     */
    private OnASRSpeakingCallback onASRSpeakingCallback;

    private long startSpeechTime = 0;
    public interface OnASRSpeakingCallback {
        void onInit(int status, String msg);
        void onError(int code, String msg);
        void onResults(String result, boolean isFinal);
        void onShowTip(String msg);
    }

    private int BufferSize = 1280;
    /**
     * BufferSize is read only here, by the field initialiser, so changing it later does not resize
     * this core. Both engines read from this one core through onReadData.
     */
    private ExternalAudioRecordCore audioRecordCore  = new ExternalAudioRecordCore(BufferSize);

    public enum CAllMode {
        CAllOFF,
        CALLON
    }

    public void setOnASRSpeakingCallback(OnASRSpeakingCallback listener) {
        onASRSpeakingCallback = listener;
    }

    /**
     * The context is stored before setLanguage because the ali branch passes it to the engine and
     * the callbacks cast it.
     */
    public void initEngine(Context context, int languageIndex, CAllMode callMode) {
        _context = context;
        setLanguage(languageIndex);

    }

    /**
     * 音频推送数据接口，调用此接口传入数据
     */
    public void receiveExternalAudioData(byte[] audioData) {
        // Data arriving while not recording is dropped, so a push before startEngine or after
        // stopEngine never reaches the engine.
        if (mRecordState && audioRecordCore != null) {
            Log.i(TAG,"推送pcm数据，size=" + audioData.length);
            audioRecordCore.receiveExternalAudioData(audioData);
        }
    }

    public enum EngineMode {
        sibichi,
        ali
    }

    /**
     * Defaults to sibichi, so checkInit and destroyEngine target that engine until a language of
     * type ali is chosen.
     */
    private EngineMode _currentEngineMode = EngineMode.sibichi;

    private CAllMode _currentCallMode = CAllMode.CAllOFF;

    /***
     * 设置语音引擎
     * @param position 语种列表下标
     */
    public void setLanguage(int position) {
        // Reselecting the same position does nothing while its engine is initialised, so the
        // running engine is not rebuilt; after destroyEngine it is set up again.
        if (languagePosition == position && checkInit()) {
            return;
        }
        languagePosition = position;
        // Only the exact, case-sensitive type "ali" selects the ali engine; every other type maps
        // to sibichi.
        String type = DataSourceList.languageConfigList.get(languagePosition).getType();
        EngineMode newMode = EngineMode.sibichi;
        if (type.equals("ali")) {
            newMode = EngineMode.ali;
        }
        switch (newMode) {
            case sibichi:
                // Switching from ali tears down the old engine first. Staying on sibichi keeps the
                // running engine and initialises it only if checkInit reports false.
                if (_currentEngineMode != newMode) {
                    destroyEngine();
                }
                _currentEngineMode = EngineMode.sibichi;
                //初始化引擎
                if (!CloudASRMultiUtils.getInstance().checkInit()) {
                    CloudASRMultiUtils.getInstance().initEngine(new SibichiCallback());
                }
                break;
            case ali:
                // Runs while _currentEngineMode still names the old engine, so the old one is
                // destroyed; from sibichi this also releases the record core. The ali engine
                // receives the language value only at init, so every ali selection, even ali to
                // ali, rebuilds it.
                destroyEngine();
                _currentEngineMode = EngineMode.ali;
                SpeechRecognizerUtils.getInstance().initEngine(_context, DataSourceList.languageConfigList.get(languagePosition).getValue(),
                        mAliSdkAuthInfo.accessKeyId, mAliSdkAuthInfo.accessKeySecret, new AliCallback());
                break;
            default:
                Log.e(TAG, "setLanguage error,index = " + languagePosition);
                break;
        }


    }

    /**
     * True between a successful startEngine and the next stopEngine or destroyEngine. It gates
     * audio pushes and the automatic restarts in both callbacks.
     */
    boolean mRecordState = false;

    public boolean getRecordState() {
        return mRecordState;
    }

    /**
     * 开始引擎
     */
    public void startEngine() {
        // Ignored until the current engine reports initialised, and ignored while already
        // recording, so repeated calls do not restart anything.
        if (!checkInit() || mRecordState) {
            return;
        }
        boolean state = audioRecordCore.start();
        // On failure mRecordState stays false and no engine is started; the app only gets a tip.
        if (!state) {

            onASRSpeakingCallback.onShowTip("无法打开录音设备，请检查是否被其他应用占用");
            return;
        }
        mRecordState = true;
        if (_currentEngineMode == EngineMode.sibichi) {
            // Sibichi takes the language value at each start, whereas the ali engine got it at
            // init.
            String lang = DataSourceList.languageConfigList.get(languagePosition).getValue();
            CloudASRMultiUtils.getInstance().startEngine(lang, true, true);
        } else {
            SpeechRecognizerUtils.getInstance().startEngine();
        }
        // The returned time is kept so stopEngine can report it with the stop event.
        startSpeechTime = LogPointUtils.uploadstartSpeechEngine();
    }

    /**
     * 结束引擎
     */
    public void stopEngine() {
        // Cleared before stopping, so results or errors that arrive during shutdown see false and
        // do not trigger an automatic restart.
        mRecordState = false;
        audioRecordCore.stop();
        if (_currentEngineMode == EngineMode.sibichi) {
            CloudASRMultiUtils.getInstance().stopEngine();
        } else {
            SpeechRecognizerUtils.getInstance().stopEngine();
        }
        LogPointUtils.uploadPressStopRecord(startSpeechTime);
    }

    /**
     * 销毁引擎
     */
    public void destroyEngine() {
        // The record core is released only on the sibichi path. Recording state is reset in both
        // cases.
        if (_currentEngineMode == EngineMode.sibichi) {
            audioRecordCore.release();
            CloudASRMultiUtils.getInstance().destroyEngine();
        } else {
            SpeechRecognizerUtils.getInstance().destroyEngine();
        }
        mRecordState = false;
    }

    /**
     * 是否初始化
     * @return 是否初始化
     */
    public boolean checkInit() {
        // Asks whichever engine is current, so the answer changes with _currentEngineMode as well
        // as with init calls.
        return _currentEngineMode == EngineMode.sibichi ? CloudASRMultiUtils.getInstance().checkInit() : SpeechRecognizerUtils.getInstance().checkInit();
    }

    /**
     * Bridges the sibichi engine to the app: it pulls audio from the shared core and posts errors,
     * results and init status to the app callback on the UI thread.
     */
    public class SibichiCallback implements CloudASRMultiUtils.OnASRSpeakingCallback {

        @Override
        public void onBeginningOfSpeech() {
            Log.i(TAG, "onBeginningOfSpeech: ");
        }

        @Override
        public void onNotOneShot() {
            Log.i(TAG, "onNotOneShot: ");
        }

        @Override
        public int onReadData(byte[] buffer, int size) {
            // The engine pulls audio this way rather than having it pushed; whatever count the
            // core returns for the requested size is passed straight back.
            return audioRecordCore.read(buffer, size);
        }

        @Override
        public void onReadyForSpeech() {
            Log.i(TAG, "onReadyForSpeech: ");
        }

        @Override
        public void onEndOfSpeech() {
            Log.i(TAG, "onEndOfSpeech: ");
        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onError(final int error, final String errorMessage) {
            ((Activity) _context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For the two listed codes while still recording, recognition restarts with
                    // the current language and the app never sees the error. When not recording,
                    // or for any other code, the app callback receives it.
                    if ((70904 == error || 70905 == error) && mRecordState) {
                        Log.e(TAG, "onError: " + error + "自动重启startEngine");
                        String lang = DataSourceList.languageConfigList.get(languagePosition).getValue();
                        CloudASRMultiUtils.getInstance().startEngine(lang, true, true);
                        LogPointUtils.uploadstartSpeechEngine();
                    } else {
                        onASRSpeakingCallback.onError(error, errorMessage);
                    }
                }
            });
        }

        @Override
        public void onResults(final String results, final boolean isLast) {
            ((Activity) _context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The app gets the result before the restart, so every final result is
                    // delivered even while recording continues.
                    onASRSpeakingCallback.onResults(results, isLast);
                    // Recognition is started again after a final result, and only while recording.
                    if (isLast && mRecordState) {
                        String lang = DataSourceList.languageConfigList.get(languagePosition).getValue();
                        CloudASRMultiUtils.getInstance().startEngine(lang, true, true);
                    }
                }
            });

        }

        @Override
        public void onInit(final int iStatus) {
            ((Activity) _context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status 0 is success; any other status gets the init-failed string.
                    onASRSpeakingCallback.onInit(iStatus, iStatus == 0 ? "语音识别初始化成功" : _context.getString(R.string.ai_speech_init_failed));
                }
            });
        }
    }

    /**
     * Bridges the ali engine to the app. Unlike SibichiCallback, it parses results from JSON and
     * posts to the UI thread only restarts and errors outside the listed codes.
     */
    public class AliCallback implements SpeechRecognizerUtils.OnASRSpeakingCallback {

        @Override
        public void onInit(final int initStatus, final String msg) {
            ((Activity) _context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onASRSpeakingCallback.onInit(initStatus, msg);
                }
            });
        }

        @Override
        public void onError(final int code, final String msg) {
            switch (code) {
                // These two codes never reach the app callback: recognition restarts if recording,
                // and the error is dropped silently otherwise.
                case 41010104:
                case 41010105:
                    if (mRecordState) {
                        ((Activity) _context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SpeechRecognizerUtils.getInstance().startEngine();
                                LogPointUtils.uploadstartSpeechEngine();
                            }
                        });
                    }
                    break;
                default:
                    ((Activity) _context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onASRSpeakingCallback.onError(code, msg);
                        }
                    });
                    break;
            }

        }

        @Override
        public void onAudioStateChange(SpeechRecognizerUtils.AudioState state) {
            if (audioRecordCore == null) {
                return;
            }
            if (state != SpeechRecognizerUtils.AudioState.STATE_OPEN
                    && state != SpeechRecognizerUtils.AudioState.STATE_CLOSE
                    && state != SpeechRecognizerUtils.AudioState.STATE_PAUSE) {

            }
        }

        @Override
        public int onReadData(byte[] buffer, int size) {
            return audioRecordCore.read(buffer, size);
        }


        @Override
        public void onResults(String speechResult, final boolean endOfSpeech) {
            try {
                // Only payload.result is taken. A missing key or malformed text throws
                // JSONException, which is printed, and then the app gets nothing for that message
                // and no restart happens.
                JSONObject object = new JSONObject(speechResult);
                JSONObject payload = object.getJSONObject("payload");
                final String text = payload.getString("result");
                Log.i(TAG, text);

                ((Activity) _context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the restart runs before the app callback, the reverse of the
                        // sibichi order.
                        if (endOfSpeech && mRecordState) {
                            SpeechRecognizerUtils.getInstance().startEngine();
                            LogPointUtils.uploadstartSpeechEngine();
                        }
                        onASRSpeakingCallback.onResults(text, endOfSpeech);

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



};
