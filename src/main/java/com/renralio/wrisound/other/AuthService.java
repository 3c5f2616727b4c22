/*
 * A lazily created singleton that runs the device's WebSocket authentication and reports the
 * result to registered AuthCallback objects. init stores the application context and registers
 * this object with the WebSocketManager listener. setSerial must run before startAuth, which hands
 * the serial to WebSocketManager and opens the socket. Server messages then arrive through
 * onMessageReceived, which sets isAuth and notifies the callbacks; an auth message first copies
 * decrypted configuration into SpeechTranslationManager. stopAuth and release both clear isAuth,
 * and release also unregisters and drops the callbacks, so init must run again before the next
 * startAuth.
 */
package com.renralio.wrisound.other;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.manager.WebSocketManager;
import com.renralio.wrisound.utils.AesUtils;
import com.renralio.wrisound.utils.WebSocketListenerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthService implements WebSocketListenerImpl.WebSocketCallback {

    private static final String TAG = "AuthService";

    // 状态回调接口
    public interface AuthCallback {
        void onAuthStatusChanged(boolean isWsAuth);
    }

    // 保存多个回调
    private final List<AuthCallback> authCallbacks = new CopyOnWriteArrayList<>();

    /**
     * CopyOnWriteArrayList lets callbacks register or remove themselves while
     * notifyAuthStatusChanged is iterating; duplicates are skipped using equals.
     */
    public void addAuthCallback(AuthCallback callback) {
        if (callback != null && !authCallbacks.contains(callback)) {
            authCallbacks.add(callback);
        }
    }

    public void removeAuthCallback(AuthCallback callback) {
        if (callback != null) {
            authCallbacks.remove(callback);
        }
    }

    public void clearAuthCallbacks() {
        authCallbacks.clear();
    }

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile AuthService instance;


    // 单例模式
    public static AuthService getInstance() {
        if (instance == null) {
            synchronized (AuthService.class) {
                if (instance == null) {
                    instance = new AuthService();
                }
            }
        }
        return instance;
    }

    private String serial; // 设备序列号
    private Context appContext; // 使用ApplicationContext防止内存泄漏

    /**
     * 初始化服务
     */
    public void init(Context context) {
        // This field also serves as the initialized flag that startAuth and startWebSocketAuth
        // check; release sets it back to null.
        this.appContext = context.getApplicationContext();
        // 添加回调
        WebSocketManager.getInstance().getWebSocketListener().addCallback(this);
    }


    /**
     * 设置设备序列号
     */
    public void setSerial(String code) {
        this.serial = code;
    }

    /**
     * 启动认证流程
     */
    public void startAuth() {
        if (appContext == null) {
            // 防御性编程：确保已初始化
            throw new RuntimeException("请先调用init方法初始化AuthService");
        }

        // A null or empty serial throws before any socket work starts.
        if (serial == null || serial.isEmpty()) {
            throw new RuntimeException("请先设置设备序列号");
        }

        // The serial reaches WebSocketManager before the socket is started.
        WebSocketManager.getInstance().setSerial(serial);
        // 启动WebSocket流程
        startWebSocketAuth();
    }

    /**
     * 停止认证流程
     */
    public void stopAuth() {
        // 停止WebSocket流程
        WebSocketManager.getInstance().stopWebSocket(1000);
        // Callbacks receive false even if authentication had never succeeded.
        isAuth = false;
        notifyAuthStatusChanged( isAuth);
    }

    // 主动查询认证状态
    public boolean isAuth() {
        return isAuth;
    }

    /**
     * 启动WebSocket认证流程
     */
    private void startWebSocketAuth() {
        if (appContext == null) {
            return;
        }
        WebSocketManager.getInstance().startWebSocket();
    }





    /**
     * 处理WebSocket认证返回的数据
     */
    private void handleWebSocketAuthData(JSONObject parsedData) {
        //录音时长判断相关数据
        int silentDuration = parsedData.getIntValue("silentDuration");
        // Sets a floor of 90: a missing or zero field, or 60, becomes 90, while 120 is kept.
        if(silentDuration<=90){
            silentDuration = 90;
        }
        SpeechTranslationManager.getInstance().silentDuration = silentDuration;
        try{
            JSONObject jsonObject = JSONObject.parseObject(AesUtils.decrypt(parsedData.getString("speechSdkEncryption")));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each decrypted block has its own try, so a bad or missing block only leaves its part of
        // the auth info unchanged while the others still apply.
        try{
            JSONObject jsonObject = JSONObject.parseObject(AesUtils.decrypt(parsedData.getString("aliAccessEncryption")));
            // fastjson's getString returns null for an absent key, so a partial payload stores
            // null here.
            SpeechTranslationManager.getInstance().mAliSdkAuthInfo.accessKeyId = jsonObject.getString("accessKeyId");
            SpeechTranslationManager.getInstance().mAliSdkAuthInfo.accessKeySecret = jsonObject.getString("accessKeySecret");

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            JSONObject jsonObject = JSONObject.parseObject(AesUtils.decrypt(parsedData.getString("speechAndroidSdkEncryption")));
            // All four values come from the same decrypted JSON object, so one parse failure skips
            // all of them together.
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productId = jsonObject.getString("productId");
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productKey = jsonObject.getString("productKey");
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.productSecret = jsonObject.getString("productSecret");
            SpeechTranslationManager.getInstance().mSibichiSdkAuthInfo.androidSdkApiKey = jsonObject.getString("androidSdkApiKey");
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    // 释放
    public void release(){
        // 移除回调
        WebSocketManager.getInstance().getWebSocketListener().removeCallback(this);
        // Once appContext is null, startAuth throws until init is called again.
        isAuth = false;
        clearAuthCallbacks();
        appContext = null;
    }

    private boolean isAuth = false;
    // 通知状态改变
    private void notifyAuthStatusChanged(boolean isWsAuth) {
        for (AuthCallback cb : authCallbacks) {
            cb.onAuthStatusChanged(isWsAuth);
        }
    }

    @Override
    public void onMessageReceived(String code, JSONObject messageData) {
        // A switch on a String throws NullPointerException when code is null; unknown codes leave
        // isAuth unchanged.
        switch (code) {
            case "/watch/ws/error":
                int errCode = messageData.getIntValue("code");
                String errMessage = messageData.getString("errMsg");
                isAuth = false;
                Log.e(TAG, "EVENT_SOCKET_ERROR: " + errMessage);
                notifyAuthStatusChanged(isAuth);

                break;
            case "/watch/ws/auth":
                // The configuration is applied before isAuth turns true, so a callback that sees
                // true can already read the new values from SpeechTranslationManager.
                handleWebSocketAuthData(messageData);
                isAuth = true;
                notifyAuthStatusChanged( isAuth);

                break;
            case "/watch/ws/offline":
                // Going offline is handled like an error: state false, then the callbacks are
                // told.
                isAuth = false;
                String errMsg = messageData.getString("errMsg");
                Log.e(TAG, "EVENT_SOCKET_OFFLINE: " + errMsg);
                notifyAuthStatusChanged( isAuth);

                break;
            default:
                break;
        }
    }

    @Override
    public void onWebSocketState(boolean success, String message) {

    }
}
