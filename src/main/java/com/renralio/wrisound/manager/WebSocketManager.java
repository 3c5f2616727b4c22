/*
 * Opens and holds one OkHttp WebSocket. Its x-auth header is a JSON object with the device serial
 * and a local timestamp, RSA-encrypted with a public key and Base64-encoded. setSerial must be
 * called before startWebSocket, which otherwise logs and returns. Connection state comes from the
 * shared listener, while sendMessage and stopWebSocket act on the currently referenced socket.
 */
package com.renralio.wrisound.manager;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.renralio.wrisound.app.AppApplication;
import com.renralio.wrisound.app.AppConfig;
import com.renralio.wrisound.other.WebSocketConst;
import com.renralio.wrisound.utils.RSAUtils;
import com.renralio.wrisound.utils.WebSocketListenerImpl;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class WebSocketManager {

    private static final String TAG = "WebSocketManager";
    /**
     * Created on the first getInstance call.
     */
    private static WebSocketManager instance;
    private Request mRequest;
    private WebSocket mWebSocket;
    private OkHttpClient mOkHttpClient;
    /**
     * The same listener instance is passed to every socket created here, and it is what
     * isWebSocketConnected queries.
     */
    private WebSocketListenerImpl webSocketListener = new WebSocketListenerImpl();
    private String mSerial;

    private boolean isConnected;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public WebSocketListenerImpl getWebSocketListener () {
        return webSocketListener;
    }

    public void setSerial(String serial) {
        mSerial = serial;
    }

    public void startWebSocket() {
        if (mSerial == null) {
            Log.e(TAG, "mSerial is null");
            return;
        }
        Date date = new Date();
        // The format has no zone, so the timestamp is in the device's default time zone; a local
        // time of 14:05:09 is written as 14:05:09.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = format.format(date);

        JSONObject payload = new JSONObject();
        payload.put("deviceCode", mSerial);
        payload.put("timestamp", timestamp);

        String authValue = null;
        try {
            String publicKey = RSAUtils.getPublicKey(AppApplication.getGlobalContext(), AppConfig.getPublicKeyPath());
            // The key text loaded from the configured path is Base64-decoded to raw key bytes, and
            // the JSON is encrypted as UTF-8 bytes.
            byte[] encrypted = RSAUtils.encryptByPublicKey(payload.toString().getBytes(StandardCharsets.UTF_8), Base64.decode(publicKey.getBytes(), Base64.DEFAULT));
            // Base64.DEFAULT inserts line breaks, which are stripped here because a header value
            // cannot contain them.
            authValue = Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\r|\n", "");
            Log.i(TAG, "authValue generated");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception:" + e);
            // Without the auth value the server refuses the connection; none is attempted.
            return;
        }

        // 构造Request对象
        // 采用建造者模式，链式调用指明进行Get请求,传入Get的请求地址
        Request request = null;
        // Clears the old reference; stopWebSocket closes only the socket referenced when it is
        // called.
        mWebSocket = null;
        String url = WebSocketConst.CAR_CHAT_WEB_SOCKET_ADDRESS;
        String xVersion = AppConfig.getVersionName();
        Log.i(TAG, "xVersion:" + xVersion);
        Log.i(TAG, "DeviceUtils.getDeviceSerialNumber:" + mSerial);

        request = new Request.Builder().url(url)
                .header("x-auth", authValue)
                .header("x-version", xVersion)
                .get().build();

        // A new client is built on every start, with 10-second read, write and connect timeouts
        // and a ping every 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)

                .build();
        webSocketListener.setConnectTimeFromSerial(mSerial);
        //创建WebSocket
        mWebSocket = client.newWebSocket(request, webSocketListener);
    }

    public void stopWebSocket(final int errorCode) {
        if (mWebSocket != null) {
            // errorCode is sent as the close status with reason "close". Clearing the field makes
            // a second call do nothing and makes sendMessage log instead of sending.
            mWebSocket.close(errorCode,"close");
            mWebSocket = null;
        }
    }

    /**
     *
     * @return 是否连接
     */
    public boolean isWebSocketConnected() {
        return webSocketListener != null ? webSocketListener.isConnected() : false;
    }
    public void sendMessage(String msg) {
        if (mWebSocket != null) {
            // send returns false when the message cannot be queued, for example once the socket is
            // closing; nothing is retried.
            boolean state = mWebSocket.send(msg);
            if (!state) {
                Log.d(TAG, "发送消息失败：" + msg);
            }
        } else {
            Log.d(TAG, "WebSocket 没有连接");
        }
    }
}
