package com.renralio.wrisound.engine;

import android.content.Context;

import com.renralio.wrisound.utils.media.IAudio;

/**
 * 统一的语音识别引擎接口
 */
public interface ISpeechEngine {
    /**
     * 初始化引擎
     * @param context 上下文
     * @param languageCode 语言代码
     */
    void init(Context context, String languageCode);
    
    /**
     * 启动语音识别
     */
    void start();
    
    /**
     * 停止语音识别
     */
    void stop();
    
    /**
     * 销毁引擎
     */
    void destroy();
    
    /**
     * 设置音频输入
     */
    void setAudioInput(IAudio audioInput);
    
    /**
     * 设置回调
     */
    void setCallback(ASRSpeakingCallback callback);
    
    /**
     * 是否已初始化
     */
    boolean isInitialized();
}
