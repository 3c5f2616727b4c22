package com.renralio.wrisound.app;

/**
 * Every value here is a fixed constant, but for the server addresses: the system properties
 * wrisound.https.url and wrisound.websocket.url point them elsewhere. getHostUrl returns
 * getHttpsUrl, so changing the HTTPS address also changes the host.
 */
public class AppConfig {
    public static String getHostUrl() {
        return getHttpsUrl();
    }

    public static String getHttpsUrl() {
        return System.getProperty("wrisound.https.url", "https://service.example");
    }

    public static String getWebsocketUrl() {
        return System.getProperty("wrisound.websocket.url", "wss://service.example");
    }

    public static String getVersionName() {
        return "1.0.0";
    }

    public static int getVersionCode() {
        return 100;
    }

    public static String getPackageName() {
        return "com.renralio.wrisound";
    }

    /**
     * 是否为调试模式
     */
    public static boolean isDebug() {
        // Because this returns false, ToastUtils debug mode stays off.
        return false;
    }

    /**
     * 是否开启日志
     */
    public static boolean isLogEnable() {
        return false;
    }

    public static String getPublicKeyPath() {
        return "rsakey/product.pem";
    }

    /**
     * Bugly的 APP_ID
     */
    public static String getBuglyId() {
        return "请自行替换 Bugly 上面的 AppID";
    }

    public static String getBuildType() {
        return "release";
    }
}
