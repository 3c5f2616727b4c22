/*
 * Application subclass that stores itself in a static field on creation, so other code can reach
 * the application context through getGlobalContext. It then starts the app's libraries and
 * managers in a fixed sequence. onCreate sets the static field before calling initSdk, and that
 * order matters because initSdk's first step reads the field back.
 */
package com.renralio.wrisound.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.renralio.wrisound.http.model.RequestHandler;
import com.renralio.wrisound.http.model.RequestServer;
import com.renralio.wrisound.manager.ActivityManager;
import com.renralio.wrisound.manager.FileManager;
import com.renralio.wrisound.manager.SpeechServiceManager;
import com.renralio.wrisound.other.AuthService;
import com.renralio.wrisound.other.DataSourceList;
import com.renralio.wrisound.other.ToastStyle;
import com.renralio.wrisound.smable.BleNotificationManager;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.utils.NotDisturbConfig;
import com.renralio.wrisound.utils.PhoneCallStateListener;
import com.renralio.wrisound.utils.SharedPreferencesUtils;
import com.renralio.wrisound.utils.UserUtils;

import okhttp3.OkHttpClient;

/**
 * Application统一处理
 */
public final class AppApplication extends Application {
    /**
     * Null until onCreate runs, so getGlobalContext returns null for any caller reached before
     * that.
     */
    private static AppApplication mGlobalContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initSdk, because DataSourceList.initBuildMemory gets its context
        // through getGlobalContext, which would otherwise still be null.
        mGlobalContext = this;
        initGlobalService();
        initSdk();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 获取全局Application上下文
     */
    public static Context getGlobalContext() {
        return mGlobalContext;
    }

    /**
     * 初始化一些第三方框架
     */
    public void initSdk() {
        // DataSourceList 初始化
        DataSourceList.initBuildMemory(AppApplication.getGlobalContext());
        SharedPreferencesUtils.initGlobalPreference(this);
        UserUtils.initUserPreference("default_voi_uid");
        UserUtils.initConfig();
        Utils.init(this);
        // 吐司工具类
        ToastUtils.init(this, new ToastStyle());
        // Toast debug mode follows AppConfig.isDebug, which returns false, so it stays off.
        ToastUtils.setDebugMode(AppConfig.isDebug());
        ActivityManager.getInstance().init(AppApplication.this);
        MMKV.initialize(this);
        // Configures the shared HTTP client with logging on and one retry. Server and response
        // handling come from RequestServer and RequestHandler, and the interceptor puts a JSON
        // Content-Type header on each request made through it.
        EasyConfig.with(new OkHttpClient.Builder().build())
                // 是否打印日志
                .setLogEnabled(true)
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求重试次数
                .setRetryCount(1)
                // 设置参数拦截器
                .setInterceptor(((api, params, header) -> {
                    header.put("Content-Type", "application/json");
                }))
                .into();

        FileManager.init(this);

        // The managers from here on each take the application context and start after the HTTP and
        // toast setup above.
        PhoneCallStateListener.init(this);

        Smable3SimpleManager.INSTANCE.init(this);

        VoiBleDeviceManager.init(this);

        AuthService.getInstance().init(this);

        SpeechServiceManager.init(this);

        BleNotificationManager.init(this);
        NotDisturbConfig.init(this);

    }

    /**
     * 初始化一些全局服务
     */
    public void initGlobalService() {

    }
}
