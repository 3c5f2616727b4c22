/*
 * Adapts the SpeechRecognizerUtils singleton to ISpeechEngine. init passes the recognizer the
 * language code, the access key pair from SpeechTranslationManager and this object as its
 * listener, and start, stop and destroy forward to it. The recognizer calls back here to pull
 * audio from the caller's IAudio and to deliver JSON results, which are unwrapped before they
 * reach the ASRSpeakingCallback. isInitialized gates start, stop and destroy, while isRunning
 * decides whether final results and two error codes restart recognition.
 */
package com.renralio.wrisound.engine;

import android.content.Context;
import android.util.Log;

import com.renralio.wrisound.aliyun.SpeechRecognizerUtils;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.utils.media.IAudio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云语音识别引擎封装
 */
public class AliEngine implements ISpeechEngine, SpeechRecognizerUtils.OnASRSpeakingCallback {

    private static final String TAG = "AliEngine";
    private Context context;
    private boolean isInitialized = false;
    /**
     * Set only by a successful start and cleared by stop; internal restarts through startEngine
     * leave it unchanged.
     */
    private boolean isRunning = false;
    
    private ASRSpeakingCallback callback;
    private IAudio audioInput;
    private String currentLanguageCode;
    
    @Override
    public void init(Context context, String languageCode) {
        this.context = context;
        this.currentLanguageCode = languageCode;
        
        try {
            SpeechRecognizerUtils.getInstance().initEngine(
                context,
                languageCode,
                SpeechTranslationManager.getInstance().mAliSdkAuthInfo.accessKeyId,
                SpeechTranslationManager.getInstance().mAliSdkAuthInfo.accessKeySecret,
                this
            );
            // Set as soon as initEngine returns without throwing, so start works right after init,
            // even before the recognizer reports through onInit.
            isInitialized = true;
            notifyInitSuccess();
        } catch (Exception e) {
            Log.e(TAG, "初始化语音识别失败", e);
            notifyError(ASRSpeakingCallback.ERROR_INIT_FAILED, "初始化失败: " + e.getMessage());
            isInitialized = false;
        }
    }
    
    @Override
    public void start() {
        // isRunning is set only when startEngine succeeds; on failure the reason has already gone
        // to the callback.
        if (!startEngine()) return;
        isRunning = true;
    }
    
    /**
     * Starts the recognizer without touching isRunning, so the error and result handlers can
     * restart it while keeping the caller's running state.
     */
    public boolean startEngine() {
        if (!isInitialized) {
            notifyError(ASRSpeakingCallback.ERROR_NOT_INITIALIZED, "引擎未初始化");
            return false;
        }

        try {
            SpeechRecognizerUtils.getInstance().startEngine();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "启动语音识别失败", e);
            notifyError(ASRSpeakingCallback.ERROR_START_FAILED, "启动失败: " + e.getMessage());
            return false;
        }
    }
    
    @Override
    public void stop() {
        // isRunning is cleared before the initialized check, so even a stop on an uninitialized
        // engine blocks later automatic restarts.
        isRunning = false;
        if (!isInitialized) return;


        try {
            SpeechRecognizerUtils.getInstance().stopEngine();
        } catch (Exception e) {
            Log.e(TAG, "停止语音识别失败", e);
        }
    }
    
    @Override
    public void destroy() {
        if (!isInitialized) return;
        
        try {
            SpeechRecognizerUtils.getInstance().destroyEngine();
            // The flag is cleared only if destroyEngine does not throw, so after a failed destroy
            // the engine still counts as initialized.
            isInitialized = false;
        } catch (Exception e) {
            Log.e(TAG, "销毁语音识别失败", e);
        }
    }
    
    @Override
    public void setAudioInput(IAudio audioInput) {
        this.audioInput = audioInput;
    }
    
    @Override
    public void setCallback(ASRSpeakingCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public boolean isInitialized() {
        return isInitialized;
    }
    
    // OnASRSpeakingCallback 实现
    @Override
    public void onInit(int status, String msg) {
        if (status == 0) {
            isInitialized = true;
            notifyInitSuccess();
        } else {
            notifyError(ASRSpeakingCallback.ERROR_INIT_FAILED, "语音识别初始化失败: " + msg);
        }
    }
    
    @Override
    public void onError(int code, String message) {
        // Once the engine is initialized, these two codes never reach the callback: they restart
        // recognition while it is running and are only logged otherwise.
        if ((code == 41010104 || code == 41010105) && isInitialized) {
            Log.w(TAG, "语音识别异常，尝试重启: " + code);
            if (isRunning) {
                startEngine();
            }
        } else {
            notifyError(code, message);
        }
    }

    @Override
    public void onResults(String recognizerResult, boolean isLast) {
        try {
            // Expects an object with a payload object that holds a result string. Any missing key
            // raises JSONException, which is reported as ERROR_RESULT_PARSE, and nothing is
            // forwarded.
            JSONObject jsonObject = new JSONObject(recognizerResult);
            JSONObject jsonData = jsonObject.getJSONObject("payload");
            String result = jsonData.getString("result");
            
            // 通知回调
            if (callback != null) {
                callback.onResults(result, isLast);
            }
            
            // 如果是最终结果且引擎仍已初始化、未被停止，重新启动
            if (isLast && isInitialized && isRunning) {
                // Restarting after each final result keeps recognition continuous until the caller
                // stops it.
                start();
            }

        } catch (JSONException e) {
            Log.e(TAG, "解析语音识别结果失败", e);
            notifyError(ASRSpeakingCallback.ERROR_RESULT_PARSE, "结果解析错误");
        }
    }

    @Override
    public int onReadData(byte[] buffer, int size) {
        if (audioInput != null) {
            return audioInput.read(buffer, size);
        }
        return 0;
    }
    
    @Override
    public void onAudioStateChange(SpeechRecognizerUtils.AudioState newState) {
        switch (newState) {
            case STATE_OPEN:
                Log.d(TAG, "语音识别音频输入已打开");
                break;
            case STATE_CLOSE:
                Log.d(TAG, "语音识别音频输入已关闭");
                break;
            case STATE_PAUSE:
                Log.d(TAG, "语音识别音频输入已暂停");
                break;
        }
    }
    
    private void notifyInitSuccess() {
        if (callback != null) {
            callback.onInit(ASRSpeakingCallback.STATUS_SUCCESS, "语音识别初始化成功");
        }
    }
    
    private void notifyError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
