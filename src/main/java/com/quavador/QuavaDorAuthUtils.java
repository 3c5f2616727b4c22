/*
 * Checks the product credentials, builds an SDK configuration from them and starts asynchronous
 * SDK initialisation, recording the outcome in a public flag on one shared instance. The caller's
 * listener gets onError at once for missing credentials; otherwise it later gets success or error
 * from the SDK callback.
 */
package com.quavador;

import android.content.Context;

public class QuavaDorAuthUtils {
    private static final String ERROR_CODE_INVALID_PARAMETERS = "QuavaDor Error";
    private static QuavaDorAuthUtils instance;

    /**
     * Only the init callback sets this: it is false until success and goes back to false on an
     * init error.
     */
    public boolean isAuthSucceeded = false;

    public interface OnInitResult {
        void onSuccess();
        void onError(String errId, String error);
    }

    public static QuavaDorAuthUtils getInstance() {
        if (instance == null) {
            instance = new QuavaDorAuthUtils();
        }
        return instance;
    }

    /**
     * 初始化 QuavaDor SDK
     * @param context 上下文
     * @param deviceId 设备ID
     * @param productId 产品ID
     * @param productKey 产品密钥
     * @param productSecret 产品密钥
     * @param apiKey API密钥
     * @param onInitListener 初始化监听器
     */
    public void authQuavaDor(Context context, String deviceId, String productId, String productKey, String productSecret, String apiKey, final OnInitResult onInitListener) {
        // If any of the four credentials is null or empty, the call fails fast with a fixed error
        // code. deviceId is not checked and is passed through as an extra parameter as it is.
        if (productId == null || productId.isEmpty()
            || productKey == null || productKey.isEmpty()
            || productSecret == null || productSecret.isEmpty()
            || apiKey == null || apiKey.isEmpty()) {
            onInitListener.onError(ERROR_CODE_INVALID_PARAMETERS, "ProductInfo set invalid, at least one in productId|productKey|productSecret|apiKey is empty");
            return;
        }
        DUILiteConfig duiLiteConfig = new DUILiteConfig(apiKey, productId, productKey, productSecret);

        duiLiteConfig.setAuthTimeout(5000);
        duiLiteConfig.setUploadUrl("https://log.quavador.com");
        duiLiteConfig.setAudioRecorderType(0);
        duiLiteConfig.setExtraParameter("DEVICE_ID", deviceId);

        // 回声消除录音类型时配置 AEC 资源
        if (duiLiteConfig.getAudioRecorderType() == 4) {
            AIEchoConfig echoConfig = new AIEchoConfig();
            echoConfig.setAecResource("echo/sspe_aec_ch2_mic1_ref1_asr_v2.0.0.90.bin");
            echoConfig.setChannels(2);
            echoConfig.setMicNumber(1);
            echoConfig.setRecChannel(1);
            duiLiteConfig.setEchoConfig(echoConfig);
        }
        duiLiteConfig.openLog();
        duiLiteConfig.openLog("/sdcard/duilite/DUILite_SDK.log");
        // Returns before initialisation completes; the flag and the listener are updated inside
        // this callback.
        DUILiteSDK.init(context, duiLiteConfig, new DUILiteSDK.InitListener() {
            @Override
            public void success() {
                DUILiteSDK.setDebugMode(2);
                isAuthSucceeded = true;
                onInitListener.onSuccess();
            }

            @Override
            public void error(String errId, String error) {
                isAuthSucceeded = false;
                onInitListener.onError(errId, error);

            }
        });
    }
}
