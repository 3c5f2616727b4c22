/*
 * Adapts the CloudASRMultiUtils singleton to ISpeechEngine, with a two-step init. The engine first
 * authorizes through QuavaDorAuthUtils using product credentials from SpeechTranslationManager,
 * and only in the success callback does it initialize the recognizer and mark itself initialized.
 * start, stop and destroy forward to the recognizer and are gated by isInitialized, while
 * isRunning records whether the caller wants recognition active. Audio is pulled through
 * onReadData, and text returns through onResults unchanged. Final results and two error codes
 * restart recognition while it is running.
 */
package com.renralio.wrisound.engine;

import android.content.Context;
import android.util.Log;

import com.quavador.QuavaDorAuthUtils;
import com.quavador.CloudASRMultiUtils;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.smable.VoiBleDevice;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.utils.media.IAudio;

/**
 * 思必驰语音识别引擎封装
 */
public class SibichiEngine implements ISpeechEngine, CloudASRMultiUtils.OnASRSpeakingCallback {
    private static final String TAG = "SibichiEngine";

    private Context context;
    private boolean isInitialized = false;
    private boolean isRunning = false;
    
    private ASRSpeakingCallback callback;
    private IAudio audioInput;
    private String currentLanguageCode;
    
    @Override
    public void init(Context context, String languageCode) {
        this.context = context;
        this.currentLanguageCode = languageCode;

        VoiBleDevice voiBleDevice = VoiBleDeviceManager.getInstance().getCurrentVoiBleDevice();
        // The user id defaults to the current time in milliseconds and is replaced by the current
        // device's MAC when VoiBleDeviceManager reports one.
        String userId = String.valueOf(System.currentTimeMillis()) ;
        if(voiBleDevice != null){
            userId = voiBleDevice.getMac();
        }

        // 先进行授权
        QuavaDorAuthUtils.getInstance().authQuavaDor(
            context,
            userId,
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productId,
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productKey,
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productSecret,
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.androidSdkApiKey,
            new QuavaDorAuthUtils.OnInitResult() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "语音识别授权完成");
                    // isInitialized becomes true only here, after authorization succeeds. A start
                    // issued before this point reports ERROR_NOT_INITIALIZED.
                    try {
                        // 授权成功后初始化引擎
                        CloudASRMultiUtils.getInstance().initEngine(SibichiEngine.this);
                        isInitialized = true;
                        notifyInitSuccess();
                    } catch (Exception e) {
                        Log.e(TAG, "初始化语音识别失败", e);
                        notifyError(ASRSpeakingCallback.ERROR_INIT_FAILED, "初始化失败: " + e.getMessage());
                        isInitialized = false;
                    }
                }
                
                // An authorization failure is reported as an init failure, and isInitialized
                // stays false.
                @Override
                public void onError(String errorMsg, String callback) {
                    Log.e(TAG, "onError: "+ errorMsg + callback);
                    notifyError(ASRSpeakingCallback.ERROR_INIT_FAILED, "授权失败: " + errorMsg + " " + callback);
                }
            });
    }
    
    @Override
    public void start() {
        if (!startEngine()) return;
        isRunning = true;
    }
    
    public boolean startEngine() {
        if (!isInitialized) {
            notifyError(ASRSpeakingCallback.ERROR_NOT_INITIALIZED, "引擎未初始化");
            return false;
        }

        try {
            // Each start uses the language code stored by init, so changing the language takes a
            // new init.
            CloudASRMultiUtils.getInstance().startEngine(currentLanguageCode, true, true);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "启动语音识别失败", e);
            notifyError(ASRSpeakingCallback.ERROR_START_FAILED, "启动失败: " + e.getMessage());
            return false;
        }
    }
    
    @Override
    public void stop() {
        // Clearing isRunning first blocks the automatic restarts in onError and onResults, even
        // when the engine never initialized.
        isRunning = false;
        if (!isInitialized) return;

        try {
            CloudASRMultiUtils.getInstance().stopEngine();
        } catch (Exception e) {
            Log.e(TAG, "停止语音识别失败", e);
        }
    }
    
    @Override
    public void destroy() {
        if (!isInitialized) return;
        
        try {
            CloudASRMultiUtils.getInstance().destroyEngine();
            // The flag is cleared only if destroyEngine does not throw.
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
    public void onInit(int status) {
        // The recognizer reports its own init status here. A status of 0 sets the flag again, and
        // any other status reports ERROR_INIT_FAILED with that status appended.
        if (status == 0) {
            isInitialized = true;
            notifyInitSuccess();
        } else {
            notifyError(ASRSpeakingCallback.ERROR_INIT_FAILED, "语音识别初始化失败，状态码: " + status);
        }
    }
    
    @Override
    public void onError(int code, String message) {
        // Once the engine is initialized, these two codes never reach the callback: they restart
        // recognition if it is running and are only logged if not. Before init, they are reported
        // like any other code.
        if ((code == 70904 || code == 70905) && isInitialized) {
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
        // 通知回调
        if (callback != null) {
            // The result string is passed on as received, with no JSON unwrapping.
            callback.onResults(recognizerResult, isLast);
            
            // 如果是最终结果且引擎仍已初始化、未被停止，重新启动
            if (isLast && isInitialized && isRunning) {
                start();
            }
        }
    }

    /**
     * The remaining recognizer events need no handling here and are left empty.
     */
    @Override
    public void onReadyForSpeech() {
    }
    
    @Override
    public void onBeginningOfSpeech() {
    }
    
    @Override
    public void onRmsChanged(float rmsdB) {
    }
    
    @Override
    public void onEndOfSpeech() {
    }
    
    @Override
    public void onNotOneShot() {
    }
    
    @Override
    public int onReadData(byte[] data, int dataSize) {
        // Audio comes from the IAudio given to setAudioInput; with none set, 0 is returned.
        if (audioInput != null) {
            return audioInput.read(data, dataSize);
        }
        return 0;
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
