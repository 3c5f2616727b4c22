/*
 * Listens to an OkHttp WebSocket and passes connection state and incoming text messages on to
 * registered callbacks. Text frames are parsed as JSON on the main thread and reduced to an event
 * name and a data object. Each message goes through globalInterceptor first, then to every
 * callback unless intercepted. After a close or a failure, a check runs every 3 seconds on the
 * main looper. It reconnects through WebSocketManager only inside a 6-second window of each
 * 10-minute cycle, whose offset is set by setConnectTimeFromSerial. Each successful open also
 * schedules a stop of the socket 6 seconds later.
 */
package com.renralio.wrisound.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renralio.wrisound.manager.ActivityManager;
import com.renralio.wrisound.manager.WebSocketManager;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketListenerImpl extends WebSocketListener {

    private static final String TAG = "WebSocketListenerImpl";

    /**
     * Offset in seconds into the 10-minute cycle; for two digits from 00 to 99 it ranges from 0 to
     * 594.
     */
    private int mConnectTimeFlag = 0; // 单位：秒
    /**
     * Guard that keeps only one checker chain pending; it is read and written inside synchronized
     * blocks on this instance.
     */
    private boolean isConnectTimerRunning = false;

    public interface WebSocketCallback {
        void onMessageReceived(String event, com.alibaba.fastjson.JSONObject data);

        void onWebSocketState(boolean isConnect, String errMsg);
    }

    /**
     * Iteration walks a snapshot, so callbacks can be added or removed while the OkHttp thread or
     * the main thread is notifying.
     */
    private CopyOnWriteArrayList<WebSocketCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(WebSocketCallback callback) {
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void removeCallback(WebSocketCallback callback) {
        callbacks.remove(callback);
    }

    private boolean isConnected = false;

    /**
     * Runs on the OkHttp thread, so state callbacks fire on that thread, while messages are posted
     * to the main thread. Code 1000 is the WebSocket normal-closure status.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // 处理连接成功
        isConnected = true;
        Log.d(TAG, "WebSocket 已连接");
        for (WebSocketCallback callback : callbacks) {
            callback.onWebSocketState(true, "");
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WebSocketManager.getInstance().stopWebSocket(1000);
            }
        }, 6000);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // 处理接收到的消息
        Log.d(TAG, "Received message: " + text);
        notifyMessageReceived(text);
    }

    /**
     * Binary frames are only logged and never reach the callbacks.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        // 处理接收到的二进制消息
        Log.d(TAG, "Received bytes: " + bytes.hex());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // 准备断开连接
        Log.d(TAG, "WebSocket 正在关闭：" + reason);
    }

    /**
     * Unlike onFailure, this does not notify callbacks of the disconnect; it only arms the
     * reconnect check.
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // 处理连接关闭
        isConnected = false;
        Log.d(TAG, "WebSocket 已关闭：" + reason);

        startConnectTimeChecker();
    }

    /**
     * The checker is started before callbacks hear of the failure, so a callback that reconnects
     * on its own races with it.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // 处理连接失败
        isConnected = false;
        Log.e(TAG, "WebSocket 连接失败：" + t.getMessage());

        startConnectTimeChecker();

        for (WebSocketCallback callback : callbacks) {
            callback.onWebSocketState(false, t.getMessage());
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    private void notifyMessageReceived(final String message) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                com.alibaba.fastjson.JSONObject jsonObject = null;
                try {
                    jsonObject = JSONObject.parseObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Text that does not parse as a JSON object, or has no event, is dropped.
                if (jsonObject == null) return;
                String event = jsonObject.getString("event");
                if (event == null) return;
                com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");

                if (globalInterceptor(event, data)) return;

                for (WebSocketCallback callback : callbacks) {
                    callback.onMessageReceived(event, data);
                }
            }
        });
    }

    /**
     * Returns true only for error code 10002, which restarts the socket and keeps the message from
     * the callbacks. The offline event shows a toast but is still delivered.
     */
    private boolean globalInterceptor(String event, com.alibaba.fastjson.JSONObject data) {
        switch (event) {
            case "/watch/ws/offline":
                String reasonCode = data.getString("reasonCode");
                Toast.makeText(ActivityManager.getInstance().getTopActivity(), "被强制下线：" + reasonCode, Toast.LENGTH_SHORT).show();
                break;

            case "/watch/ws/error":
                int code = data.getIntValue("code");
                String errMsg = data.getString("errMsg");
                if (code == 10002) {
                    WebSocketManager.getInstance().stopWebSocket(1000);
                    WebSocketManager.getInstance().startWebSocket();
                    return true;
                } else {
                    Log.e(TAG, "globalInterceptor: 错误：" + code + errMsg);
                }
                break;
        }
        return false;
    }

    /**
     * 获取当前时间的戳号
     */
    private int getConnectTimeIndex() {
        // 当前时间在10分钟周期内的秒数
        Calendar calendar = Calendar.getInstance();
        // For 14:37:25, (37 % 10) * 60 + 25 = 445. The result always falls between 0 and 599.
        return calendar.get(Calendar.MINUTE) % 10 * 60 + calendar.get(Calendar.SECOND);
    }

    /**
     * The test and the set happen together under the lock, so a close and a failure arriving
     * together start only one chain.
     */
    private void startConnectTimeChecker() {
        // 单例
        synchronized (this) {
            if (isConnectTimerRunning) {
                return;
            }
            isConnectTimerRunning = true;
        }

        // Clears the guard first so the recursive call below can re-arm it. Polling every 3
        // seconds against a 6-second window means each window is normally hit once. Inside the
        // window the chain ends whether or not a reconnect was needed. For example, with a flag of
        // 445, a check at index 446 reconnects.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 结束此次循环
                synchronized (WebSocketListenerImpl.this) {
                    isConnectTimerRunning = false;
                }
                int curIndex = getConnectTimeIndex();
                if (curIndex >= mConnectTimeFlag && curIndex < mConnectTimeFlag + 6) {
                    if (!isConnected()) {
                        WebSocketManager.getInstance().startWebSocket();
                    }
                } else {
                    startConnectTimeChecker();
                }
            }
        }, 3000);
    }

    /**
     * Requires at least two characters, or substring throws. Non-numeric digits leave the value at
     * 0. For example, a serial ending in 37 gives 222, which is minute 3, second 42 of each cycle.
     */
    public void setConnectTimeFromSerial(String serialNumber) {
        serialNumber = serialNumber.substring(serialNumber.length() - 2);
        int value = 0;
        try {
            value = Integer.parseInt(serialNumber);
        } catch (NumberFormatException e) {
        }
        mConnectTimeFlag = value * 6;
    }
}
