/*
 * Chooses the engine implementation from a LanguageOption's type string and returns a new,
 * uninitialized instance on each call.
 */
package com.renralio.wrisound.engine;

/**
 * 语音识别引擎工厂类
 */
public class SpeechEngineFactory {
    
    /**
     * 创建语音识别引擎
     * @param languageOption 语言选项
     * @return ISpeechEngine 实例
     */
    public static ISpeechEngine createEngine(SpeechOptions.LanguageOption languageOption) {
        if (languageOption == null) {
            throw new IllegalArgumentException("LanguageOption cannot be null");
        }
        
        // Type strings are matched exactly. Any other value throws UnsupportedOperationException,
        // and a null type throws NullPointerException from the switch.
        switch (languageOption.type) {
            case "shibichi":
                return new SibichiEngine();
            case "ali":
                return new AliEngine();
            default:
                throw new UnsupportedOperationException("Unsupported engine type: " + languageOption.type);
        }
    }
}
