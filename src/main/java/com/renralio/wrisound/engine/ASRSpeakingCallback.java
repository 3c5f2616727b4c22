/*
 * Defines the callback that engines use to report init status, errors, recognized text and tips,
 * together with the status values and error codes passed to it.
 */
package com.renralio.wrisound.engine;

/**
 * ASR引擎回调接口
 */
public interface ASRSpeakingCallback {



    void onInit(int status, String message);

    void onError(int error, String errorMsg);

    void onResults(String recognizerResult, boolean isLast);

    void onShowTip(String text);

    int STATUS_SUCCESS = 0;
    int STATUS_FAILED = -1;
    
    // 错误码
    int ERROR_INIT_FAILED = 1001;
    int ERROR_START_FAILED = 1002;
    int ERROR_NOT_INITIALIZED = 1003;
    int ERROR_RESULT_PARSE = 1004;
    int ERROR_AUDIO_INPUT = 1005;
}
