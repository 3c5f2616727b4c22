/*
 * Keeps one process-wide manager that starts and binds BleAudioProcessingService only while
 * AuthService reports authorization, and unbinds and stops it when authorization is lost. Once
 * bound, the service receives each BLE record packet from Smable3SimpleManager, is initialized
 * with the current language and a recognition callback, and is reinitialized whenever
 * SpeechOptions reports a language change. Recognition results come back through that callback to
 * sendText, which forwards them to the device and appends final ones to a file through
 * FileManager. The flags isAuthorized and isServiceBound, the service reference and the reconnect
 * counter are shared by all these callbacks; init must run before getInstance, and release undoes
 * every registration.
 */
package com.renralio.wrisound.manager;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.valrevia.smable3.entity.BleRecordPacket;
import com.renralio.wrisound.engine.ASRSpeakingCallback;
import com.renralio.wrisound.engine.SpeechOptions;
import com.renralio.wrisound.engine.SpeechOptions.LanguageOption;
import com.renralio.wrisound.engine.SpeechOptions.OnLanguageChangeListener;
import com.renralio.wrisound.other.AuthService;
import com.renralio.wrisound.service.BleAudioProcessingService;
import com.renralio.wrisound.smable.Smable3SimpleManager;

public class SpeechServiceManager {
    private static final String TAG = "SpeechService";
    /**
     * Upper bound checked by both scheduleReconnect and reconnectRunnable; reconnectAttempts goes
     * back to zero on each successful connection and on each gain of authorization.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 5;
    private static final int RECONNECT_DELAY_MS = 3000;
    /**
     * The stored context is the application context taken in the constructor, so this static
     * reference does not hold on to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static SpeechServiceManager instance;
    private final Context context;
    private BleAudioProcessingService service;
    /**
     * Set true only in onServiceConnected, not when bindService is called, so while a bind is
     * still pending this stays false.
     */
    private boolean isServiceBound = false;
    private boolean isAuthorized = false;
    private Handler reconnectHandler;
    private Runnable reconnectRunnable;
    private int reconnectAttempts = 0;
    private AuthService.AuthCallback authCallback;
    private ASRSpeakingCallback asrSpeakingCallback;
    private Smable3SimpleManager.RecordPacketCallback recordPacketCallback;
    private OnLanguageChangeListener languageChangeListener;


    /**
     * Every listener and callback used later is created and registered here, so a manager exists
     * only in its fully wired state until release.
     */
    private SpeechServiceManager(Context context) {
        this.context = context.getApplicationContext();
        initAuthListener();
        initReconnectMechanism();
        initLanguageChangeListener();
    }

    /**
     * Returns the instance created by init and throws IllegalArgumentException when init has not
     * run or release has cleared it.
     */
    public static synchronized SpeechServiceManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("Context must be provided");
        }
        return instance;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance until
     * release sets it back to null.
     */
    public static synchronized SpeechServiceManager init(Context context) {
        if (instance == null) {
            instance = new SpeechServiceManager(context);
        }
        return instance;
    }


    private void initReconnectMechanism() {
        // The handler uses the main looper, so delayed reconnects run on the main thread, where
        // ServiceConnection callbacks also arrive.
        reconnectHandler = new Handler(Looper.getMainLooper());
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run uses up one attempt and only rebinds while still authorized; for
                // example, with reconnectAttempts at 4 the run logs attempt 5 and raises the count
                // to 5, and any later run only logs the limit.
                if (reconnectAttempts < MAX_RECONNECT_ATTEMPTS && isAuthorized) {
                    Log.d(TAG, "尝试重连服务，次数: " + (reconnectAttempts + 1));
                    reconnectAttempts++;
                    initSpeechService();
                } else if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
                    Log.e(TAG, "达到最大重连次数，停止重连尝试");
                }
            }
        };
    }


    private void initLanguageChangeListener() {
        languageChangeListener = new OnLanguageChangeListener() {
            @Override
            public void onLanguageChanged(LanguageOption newLanguage) {
                Log.d(TAG, "检测到语言变化: " + newLanguage.text + "(" + newLanguage.type + ")");
                // A change made while no service is connected is not forwarded; the next
                // connection reads the current language from SpeechOptions instead.
                if (isServiceBound && service != null) {
                    service.reinitializeEngine(newLanguage);
                }
            }
        };
        SpeechOptions.addOnLanguageChangeListener(languageChangeListener);
    }



    private void initAuthListener() {
        authCallback = new AuthService.AuthCallback() {
            @Override
            public void onAuthStatusChanged(boolean authorized) {
                // Repeated reports of the same status are ignored, so the bind and unbind below
                // run only on real transitions.
                if (isAuthorized == authorized) return;
                Log.d(TAG, "授权状态变化: " + authorized);
                isAuthorized = authorized;
                if (isAuthorized) {
                    // Gaining authorization restores the full retry budget and drops any queued
                    // reconnect before binding.
                    resetReconnectCounter();
                    if (!isServiceBound) {
                        initSpeechService();
                    }
                } else {
                    // Losing authorization cancels a queued reconnect, and the service is stopped
                    // only if it is currently connected.
                    stopReconnect();
                    if (isServiceBound) {
                        stopSpeechService();
                    }
                }
            }
        };
        AuthService.getInstance().addAuthCallback(authCallback);
        recordPacketCallback = new Smable3SimpleManager.RecordPacketCallback() {
            @Override
            public void onReceiveRecordPacket(BleRecordPacket packet) {
                // Packets that arrive while no service is connected are dropped.
                if (service != null) {
                    service.handleBleRecordPacket(packet);
                }
            }
        };
        Smable3SimpleManager.INSTANCE.registerRecordPacketCallback(recordPacketCallback);
        asrSpeakingCallback = new ASRSpeakingCallback() {
            @Override
            public void onInit(int status, String msg) {
                Log.d("SpeechCallback", "引擎初始化完成 - 状态: " + status + ", 消息: " + msg);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("SpeechCallback", "发生错误 - 错误码: " + errorCode + ", 错误信息: " + errorMessage);
                // An engine error turns off the device's record switch in addition to showing the
                // message.
                Smable3SimpleManager.INSTANCE.setRecordSwitch(false);
                // Toasts must be shown from the main thread, so a callback on another thread posts
                // the toast to a main-looper handler.
                if(Looper.myLooper() != Looper.getMainLooper()){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    });
                }else {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onShowTip(String tip) {
                Log.i("SpeechCallback", "提示信息: " + tip);
                if(Looper.myLooper() != Looper.getMainLooper()){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                    });
                }else {
                    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResults(String text, boolean isOver) {
                Log.d("SpeechCallback", "识别结果 - 内容: " + text + ", 是否结束: " + isOver);
                sendText(text, isOver);
            }
        };
    }


    private void initSpeechService() {
        // An unauthorized call shows a toast and unbinds a connected service instead of starting
        // one.
        if (!isAuthorized) {
            Log.w(TAG, "未授权，语音识别不可用");
            Toast.makeText(context, "未授权，语音识别不可用", Toast.LENGTH_SHORT).show();
            stopSpeechService();
            return;
        }
        if(isServiceBound){
            return;
        }
        Log.d(TAG, "开始初始化语音服务");
        Intent intent = new Intent(context, BleAudioProcessingService.class);
        // Starting the service before binding it keeps it running independently of the binding,
        // which is why stopSpeechService calls both unbindService and stopService.
        context.startService(intent);
        Log.d(TAG, "启动服务成功");
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "开始绑定服务");
    }


    /**
     * Does nothing unless onServiceConnected has marked the service bound.
     */
    private void stopSpeechService() {
        if (isServiceBound) {
            try {
                context.unbindService(connection);
                Intent intent = new Intent(context, BleAudioProcessingService.class);
                context.stopService(intent);
                Log.d(TAG, "停止语音服务");
            } catch (Exception e) {
                Log.e(TAG, "停止服务异常: " + e.getMessage());
            } finally {
                isServiceBound = false;
                service = null;
                FileManager.getInstance().flushAppendBuffer();
                FileManager.getInstance().closeAppendFile();
            }
        }
    }


    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "服务连接成功: " + name.getClassName());
            // Marked bound before the release check so that stopSpeechService, which only acts
            // when bound, really unbinds.
            isServiceBound = true;
            // release ran while the bind was pending: the connection is dropped and the service stopped.
            if (reconnectHandler == null) {
                stopSpeechService();
                return;
            }
            resetReconnectCounter();
            BleAudioProcessingService speechService = ((BleAudioProcessingService.LocalBinder) binder).getService();
            service = speechService;
            Log.d(TAG, "获取服务实例成功");
            // Authorization may have been lost while the bind was pending; in that case the newly
            // connected service is stopped instead of initialized.
            if (isAuthorized) {
                LanguageOption lang = SpeechOptions.getCurrentLanguage(context);
                Log.d(TAG, "开始初始化语音引擎，使用语言: " + lang.text);
                speechService.initializeEngine(lang, asrSpeakingCallback);
            } else {
                Log.w(TAG, "服务未授权，语音识别不可用");
                Toast.makeText(context,"服务未授权，语音识别不可用", Toast.LENGTH_SHORT).show();
                stopSpeechService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "服务断开连接: " + name.getClassName());
            // The manager treats the loss as unbound and, when still authorized, queues a fresh
            // bind after the reconnect delay.
            service = null;
            isServiceBound = false;
            if (isAuthorized) {
                scheduleReconnect();
            }
        }
    };


    private void scheduleReconnect() {
        // Cancels any queued attempt first so at most one reconnect is pending; once the limit is
        // reached nothing is queued.
        stopReconnect();
        if (reconnectAttempts < MAX_RECONNECT_ATTEMPTS) {
            Log.d(TAG, "将在 " + RECONNECT_DELAY_MS + "ms 后尝试重连");
            reconnectHandler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
        }
    }


    private void stopReconnect() {
        reconnectHandler.removeCallbacks(reconnectRunnable);
    }


    private void resetReconnectCounter() {
        reconnectAttempts = 0;
        stopReconnect();
    }


    private void sendText(final String text,boolean isOver) {
        // Empty partial or final results are neither sent to the device nor written to the file.
        if(text.isEmpty()) return;
        Smable3SimpleManager.INSTANCE.sendText(text, isOver);
        // Every non-empty result goes to the device, but only final results (isOver true) are
        // appended with a timestamp and flushed right away.
        if (isOver) {
            FileManager.getInstance().appendLineWithTimestamp(text, new FileManager.FileOperationCallback() {
                @Override
                public void onSuccess(String filePath) {
                    Log.d(TAG, "文件写入成功：" + filePath);
                }
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "文件写入失败", e);
                }
            });
            FileManager.getInstance().flushAppendBuffer();
        }
    }


    public void release() {
        Log.d(TAG, "开始释放SpeechServiceManager资源");
        // The queued reconnect is cancelled before the handler is set to null, and that null
        // handler is what onServiceConnected checks to detect a release during a pending bind.
        stopReconnect();
        reconnectHandler = null;
        reconnectRunnable = null;
        stopSpeechService();
        if (authCallback != null) {
            AuthService.getInstance().removeAuthCallback(authCallback);
            authCallback = null;
        }
        if (recordPacketCallback != null) {
            Smable3SimpleManager.INSTANCE.unregisterRecordPacketCallback(recordPacketCallback);
            recordPacketCallback = null;
        }
        if (languageChangeListener != null) {
            SpeechOptions.removeOnLanguageChangeListener(languageChangeListener);
            languageChangeListener = null;
        }
        asrSpeakingCallback = null;
        service = null;
        FileManager.getInstance().flushAppendBuffer();
        FileManager.getInstance().closeAppendFile();
        // Clearing the singleton makes getInstance throw until init is called again.
        instance = null;
        Log.d(TAG, "SpeechServiceManager资源释放完成");
    }
}
