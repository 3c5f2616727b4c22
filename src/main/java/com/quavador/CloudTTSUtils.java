/*
 * Wraps a cloud text-to-speech engine as a singleton holding one engine, one reusable intent that
 * carries the voice settings, and one listener. createEngine builds the intent with defaults and
 * initialises the engine with a listener that passes init, error, ready, completion and progress
 * events on. The setters change that shared intent, and playText speaks through it using the index
 * as the utterance id. destroyEngine clears engine, intent and listener together, so createEngine
 * must run again before playback.
 */
package com.quavador;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.export.config.AICloudTTSConfig;
import com.quavador.export.engines2.AICloudTTSEngine;
import com.quavador.export.intent.AICloudTTSIntent;
import com.quavador.export.listeners.AITTSListener;

public class CloudTTSUtils {
    private static final String TAG = "CloudTTS";

    private AICloudTTSEngine mEngine;
    private AICloudTTSIntent intent;
    private OnVoicePlayCallbackListener callbackListener;

    // 语速
    public static final String[] SoundSpeedArray = {"2", "1.0", "0.5"};
    // 声音情感
    public static final String[] SpeakingStyleArray = {"sad", "default", "happy"};
    private static CloudTTSUtils instance;

    public static CloudTTSUtils getInstance() {
        if (instance == null) {
            instance = new CloudTTSUtils();
        }
        return instance;
    }

    public void createEngine(OnVoicePlayCallbackListener listener) {
        this.callbackListener = listener;
        // Each speak call reuses this intent, so speaker, speed and style set later stay in effect
        // for every following utterance.
        intent = new AICloudTTSIntent();
        intent.setTextType("text");
        intent.setVolume("500");
        intent.setSaveAudioPath(Environment.getExternalStorageDirectory() + "/tts");

        mEngine = AICloudTTSEngine.createInstance();
        AICloudTTSConfig config = new AICloudTTSConfig();
        mEngine.init(config, new AITTSListener() {

            @Override
            public void onInit(int status) {
                if (callbackListener != null) {
                    callbackListener.onInit(status);
                }
            }

            @Override
            public void onError(String utteranceId, AIError error) {
                if (callbackListener != null) {
                    // Only the message text is passed on; the error id from AIError is not.
                    callbackListener.onError(utteranceId, error.getError());
                }
            }

            @Override
            public void onReady(String utteranceId) {
                if (callbackListener != null) {
                    callbackListener.onReady(utteranceId);
                }
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] audioData) {

            }

            @Override
            public void onSynthesizeStart(String utteranceId) {

            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {

            }

            @Override
            public void onPhonemesDataArrived(String utteranceId, String phoneme) {

            }

            @Override
            public void onCompletion(String utteranceId) {
                if (callbackListener != null) {
                    callbackListener.onCompletion(utteranceId);
                }
            }

            @Override
            public void onTimestampReceived(byte[] data, int size) {

            }

            @Override
            public void onProgress(int current, int length, boolean isRefTextTTSFinished) {
                if (callbackListener != null) {
                    callbackListener.onProgress(current, length, isRefTextTTSFinished);
                }
            }
        });
    }

    /**
     * 设置发音人
     */
    public void setVoiceSpeaker(String voiceSpeaker) {
        // When no intent exists, as before createEngine or after destroyEngine, a new one is built
        // with volume "100" instead of the "500" set in createEngine, and with no speed or style.
        if (intent != null) {
            intent.setSpeaker(voiceSpeaker);
        } else {
            // 重置intent配置
            intent = new AICloudTTSIntent();
            intent.setTextType("text");
            // 设置音量
            intent.setVolume("100");
            // 设置音频保存路径
            intent.setSaveAudioPath(Environment.getExternalStorageDirectory() + "/tts");
            intent.setSpeaker(voiceSpeaker);
            Log.e(TAG, "setVoiceSpeaker: set speak fail but reset intent and try again" );
        }
    }

    /**
     * 设置语速
     */
    public void setVoiceSpeed(String voiceSpeed) {
        // Unlike setVoiceSpeaker, this does nothing when no intent exists.
        if (intent != null) {
            intent.setSpeed(voiceSpeed);
        }
    }

    /**
     * 获取语速
     */
    public String getVoiceSpeed() {
        if (intent != null) {
            return intent.getSpeed();
        }
        // An empty string signals that no intent exists yet.
        return "";
    }

    /**
     * 设置说话的情感 目前有：喜悦，悲伤，默认
     */
    public void setSpeakingStyle(String speakingStyle) {
        if (intent != null) {
            intent.setSpeakingStyle(speakingStyle);
        }
    }

    /**
     * 获取说话的情感
     */
    public String getSpeakingStyle() {
        if (intent != null) {
            return intent.getSpeakingStyle();
        }
        return "";
    }

    public void destroyEngine() {
        if (mEngine != null) {
            mEngine.destroy();
            mEngine = null;
            intent = null;
            callbackListener = null;
        }
    }

    /**
     * stop a synthesize work
     */
    public void stopEngine() {
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    public void pauseEngine() {
        if (mEngine != null) {
            mEngine.pause();
        }
    }

    public void resumeEngine() {
        if (mEngine != null) {
            mEngine.resume();
        }
    }

    /**
     * Null or empty text is ignored, and text longer than 600 characters is reported through
     * onError instead of being spoken: 601 characters fails, 600 is spoken.
     */
    public void playText(String text, int index) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.length() > 600) {
            if (callbackListener != null) {
                // The code string goes in the utterance-id slot of onError, since no utterance was
                // created.
                callbackListener.onError("70911", "内容超出600字符，将不会被播放");
            }
        } else {
            if (mEngine != null) {
                // The index becomes the utterance id, for example 3 becomes "3", so callbacks that
                // carry that id can be matched to this call.
                mEngine.speak(intent, text, String.valueOf(index));
            }
        }
    }

    public interface OnVoicePlayCallbackListener {
        void onInit(int status);

        void onError(String utteranceId, String error);

        void onReady(String utteranceId);

        void onCompletion(String utteranceId);

        void onProgress(int progress, int total, boolean isRefTextTTSFinished);
    }

}
