/*
 * Runs as a foreground Android service that turns packets from a BLE recorder into speech
 * recognition results, holding a partial wake lock during recognition and a near-silent AudioTrack
 * while idle. Packets given to handleBleRecordPacket go to the BleRecorder, whose callbacks report
 * recording start and stop and deliver PCM, which is pushed into the ExternalAudioRecordCore that
 * the speech engine reads as its audio input. initializeEngine has to run before startProcessing,
 * which otherwise reports ERROR_NOT_INITIALIZED. A main-thread timeout is armed when recognition
 * starts, pushed back by each non-empty result, and stops recognition when it fires. Tips, results
 * and errors rewrite the single foreground notification and are forwarded to the caller's
 * ASRSpeakingCallback.
 */
package com.renralio.wrisound.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valrevia.smable3.entity.BleRecordPacket;
import com.renralio.wrisound.R;
import com.renralio.wrisound.engine.ASRSpeakingCallback;
import com.renralio.wrisound.engine.ISpeechEngine;
import com.renralio.wrisound.engine.SpeechEngineFactory;
import com.renralio.wrisound.engine.SpeechOptions;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.smable.BleRecorder;
import com.renralio.wrisound.smable.OpusDecoder;
import com.renralio.wrisound.utils.PhoneCallStateListener;
import com.renralio.wrisound.utils.media.record.ExternalAudioRecordCore;

/**
 * <p>
 * BLE音频处理服务类，负责处理BLE设备的音频数据接收、解码和语音识别任务。
 * </p>
 * <p>
 * 核心功能：
 * <ul>
 *   <li>接收BLE设备回传的Opus压缩音频数据包</li>
 *   <li>实时解码Opus音频为PCM格式</li>
 *   <li>集成语音识别引擎，提供实时语音转文字功能</li>
 *   <li>支持静默模式和活动模式的音频状态管理</li>
 *   <li>提供超时监测和自动恢复机制</li>
 * </ul>
 * </p>
 * <p>
 * 状态管理：
 * <ul>
 *   <li>IDLE：静默播放无声音频防止系统休眠，等待录音指令</li>
 *   <li>RECORDING：接收BLE音频数据并进行语音识别</li>
 *   <li>PROCESSING：处理录音和识别的切换过程</li>
 * </ul>
 * </p>
 * <p>
 * 稳定性保障：
 * <ul>
 *   <li>WakeLock保持后台运行能力</li>
 *   <li>前台服务确保不被系统查杀</li>
 *   <li>超时监测防止长时间无响应</li>
 *   <li>异常自动恢复机制</li>
 * </ul>
 * </p>
 */
public class BleAudioProcessingService extends Service implements ASRSpeakingCallback, BleRecorder.RecordCallback {
    private static final String TAG = "BleAudioProcessingService";

    // 服务错误码定义
    public static final int ERROR_INIT_FAILED = 1001;           // 服务初始化失败
    /**
     * Reported by startProcessing when there is no engine or the engine says it is not
     * initialized.
     */
    public static final int ERROR_NOT_INITIALIZED = 1002;       // 识别引擎未初始化
    public static final int ERROR_START_FAILED = 1003;          // 语音识别启动失败
    public static final int ERROR_TIMEOUT = 1004;               // 翻译服务长时间未使用，已自动暂停识别
    public static final int ERROR_AUDIO_INIT_FAILED = 1005;     // 无声音频播放器初始化失败

    // 音频处理配置
    private static final int BUFFER_SIZE = 4096;                // 音频缓冲区大小（字节）
    /**
     * Used only for the silent track: 16000 Hz of 16-bit mono is 32000 bytes per second, so one
     * BUFFER_SIZE block of 4096 bytes lasts 128 ms.
     */
    private static final int SAMPLE_RATE = 16000;               // 音频采样率（Hz）
    private static final int CHANNEL_COUNT = 1;                 // 单声道设置

    // 音频播放相关配置
    private static final int SILENT_AUDIO_MODE = AudioTrack.MODE_STREAM;  // 音频播放模式
    private static final int SILENT_AUDIO_STREAM_TYPE = AudioManager.STREAM_MUSIC;  // 音频流类型
    private static final int SILENT_AUDIO_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;  // 声道配置
    private static final int SILENT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;  // 音频格式
    private static final String WAKE_LOCK_TAG = TAG + "::WakeLock";  // 唤醒锁标签

    // 状态机状态定义
    private static final int STATE_IDLE = 0;                    // 空闲状态，静默播放中
    /**
     * Of the three states, only STATE_IDLE is ever compared against, in startSilentAudio; the
     * other values are only stored.
     */
    private static final int STATE_RECORDING = 2;               // 录音状态，正在接收数据
    private static final int STATE_PROCESSING = 1;              // 处理状态，录音结束后的处理阶段

    // 前台服务通知配置
    private static final String CHANNEL_ID = "audio_processing_channel";  // 通知渠道ID
    private static final int NOTIFICATION_ID = 1001;            // 通知ID
    /**
     * 10 * 60 * 1000 = 600000 ms, passed to acquire, so the lock lapses after that time even if it
     * is never released.
     */
    private static final long WAKE_LOCK_TIMEOUT = 10 * 60 * 1000L;  // WakeLock超时时间（10分钟）

    // 核心组件实例
    private ExternalAudioRecordCore audioCore;                  // 音频流核心，负责PCM数据处理
    private BleRecorder bleRecorder;                           // BLE录音器，负责BLE通信
    private ISpeechEngine speechEngine;                        // 语音识别引擎
    private AudioTrack silentAudioTrack;                       // 无声音频播放器，保活后台
    private PowerManager.WakeLock wakeLock;                    // 唤醒锁，防止系统休眠
    private NotificationManager notificationManager;           // 通知管理器
    private Handler mainHandler;                               // 主线程Handler
    /**
     * A single instance is kept so removeCallbacks can cancel whichever post is pending.
     */
    private Runnable timeoutRunnable;                          // 超时检测任务

    // 服务绑定和回调
    private final IBinder binder = new LocalBinder();          // 本地绑定器
    /**
     * Null until initializeEngine, so errors raised before that reach only the log and the
     * notification.
     */
    private ASRSpeakingCallback externalCallback;              // 外部回调接口

    // 语音识别配置
    private SpeechOptions.LanguageOption languageOption;        // 语言选项

    // 状态控制变量
    private volatile boolean isProcessing = false;             // 是否正在处理语音识别
    /**
     * Volatile so writes made inside synchronized methods are seen by unsynchronized readers such
     * as onPcmData and isProcessingAudio.
     */
    private volatile boolean isRecording = false;              // 是否正在录音
    private volatile boolean isTimeoutMonitoring = false;      // 是否正在超时监测
    /**
     * Not volatile; it is only read and written inside the synchronized silent-audio methods.
     */
    private boolean isPlayingSilentAudio = false;              // 是否正在播放无声音频
    private int currentState = STATE_IDLE;                     // 当前状态

    // 通知构建器
    private NotificationCompat.Builder notificationBuilder;

    /**
     * 本地绑定器类，用于Activity与Service之间的通信。
     */
    public class LocalBinder extends Binder {
        /**
         * 获取Service实例。
         *
         * @return BleAudioProcessingService实例
         */
        public BleAudioProcessingService getService() {
            // Returns the live instance, which works only for clients bound in the same process.
            return BleAudioProcessingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service created");

        // 开启电话监测
        PhoneCallStateListener.getInstance().startListening();

        // The order matters: the channel exists before startForegroundService posts to it on
        // Android 8+, and mainHandler and timeoutRunnable exist before any processing can arm the
        // timeout.
        initializeNotificationSystem();
        initializeAudioSystem();
        initializeTimeoutMonitoring();
        initializeWakeLock();
        startForegroundService();  // 启动前台服务

        // 初始化无声音频播放器
        boolean audioInitSuccess = initializeSilentAudioPlayer();
        // externalCallback is still null at this point, so this failure appears only in the log
        // and the notification.
        if (!audioInitSuccess) {
            // 初始化失败时回调错误
            handleError(ERROR_AUDIO_INIT_FAILED, "无声音频播放器初始化失败", null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent, which may then be null, is not read here.
        Log.d(TAG, "Service started with flags: " + flags);
        // 服务被系统终止后自动重建
        return START_STICKY;
    }

    /**
     * 初始化通知系统。
     */
    private void initializeNotificationSystem() {
        // Assigned before the channel is created, since createNotificationChannel skips creation
        // while this is null.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
    }

    /**
     * 初始化音频系统。
     */
    private void initializeAudioSystem() {
        // The same core object is handed to each engine through setAudioInput and fed by
        // onPcmData; restartService builds a fresh one.
        audioCore = new ExternalAudioRecordCore(BUFFER_SIZE);
        bleRecorder = new BleRecorder();
        // Recorder events come back to this service through onRecordStart, onRecordStop,
        // onPcmData, onDecodeError and onDecodeComplete.
        bleRecorder.setCallback(this);  // 设置回调接口
        // 设置Opus解码器
        OpusDecoder opusDecoder = new OpusDecoder();
        bleRecorder.setDecoder(opusDecoder);
        Log.i(TAG, "音频系统初始化完成");
    }

    /**
     * 初始化超时监测。
     */
    private void initializeTimeoutMonitoring() {
        // Bound to the main looper, so handleTimeout always runs on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                handleTimeout();
            }
        };
    }

    /**
     * 初始化WakeLock。
     */
    private void initializeWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        // Not reference counted: one release frees the lock however many times acquire was called.
        wakeLock.setReferenceCounted(false);
    }

    /**
     * 获取WakeLock。
     */
    private void acquireWakeLock() {
        // Skips when already held, so repeated starts do not extend the 10-minute timeout set by
        // the first acquire.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(WAKE_LOCK_TIMEOUT);
            Log.d(TAG, "WakeLock acquired");
        }
    }

    /**
     * 释放WakeLock。
     */
    private void releaseWakeLock() {
        // The isHeld check makes the calls from stopProcessing, onError and releaseResources do
        // nothing once the lock is gone.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            Log.d(TAG, "WakeLock released");
        }
    }

    /**
     * 初始化无声音频播放器。
     *
     * @return 是否初始化成功
     */
    private boolean initializeSilentAudioPlayer() {
        try {
            // 获取最小缓冲区大小
            int minBufferSize = AudioTrack.getMinBufferSize(
                    SAMPLE_RATE,
                    SILENT_AUDIO_CHANNEL_CONFIG,
                    SILENT_AUDIO_FORMAT);
            
            // Example: a minimum of 1280 gives max(1280, 8192) = 8192 bytes; taking the max also
            // keeps the size positive if getMinBufferSize returns a negative error code.
            int bufferSize = Math.max(minBufferSize, BUFFER_SIZE * 2);

            // 创建音频属性
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // 创建音频格式
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(SILENT_AUDIO_CHANNEL_CONFIG)
                    .setEncoding(SILENT_AUDIO_FORMAT)
                    .build();

            // 创建AudioTrack
            silentAudioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(SILENT_AUDIO_MODE)
                    .build();

            // 预设低音量（避免突然的音量变化）
            silentAudioTrack.setVolume(0.01f);
            
            Log.i(TAG, "无声音频播放器初始化完成");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "无声音频播放器初始化失败", e);
            // Left null so startSilentAudio logs and returns instead of touching a half-built
            // track.
            silentAudioTrack = null;
            return false;
        }
    }

    /**
     * 处理BLE录音数据包。
     *
     * @param packet BLE录音数据包
     */
    public void handleBleRecordPacket(BleRecordPacket packet) {
        // After releaseResources the recorder is null, so packets are dropped until restartService
        // builds a new one.
        if (bleRecorder != null) {
            bleRecorder.handleRecordPacket(packet);
        }
    }

    /**
     * 启动前台服务。
     */
    private void startForegroundService() {
        // Built once and reused, so updateNotification edits the same builder, and a later call
        // here re-posts whatever title and text it last held.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("蓝牙语音识别服务")
                    .setContentText("识别服务已开启")
                    .setSmallIcon(R.drawable.voicer_item_checked)
                    .setPriority(NotificationCompat.PRIORITY_LOW)  // 低优先级，减少打扰
                    .setOngoing(true);  // 设置为持续通知，用户不能滑动删除
        }
        
        // Uses the same ID as updateNotification, so each update replaces the foreground
        // notification rather than adding one.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
        Log.d(TAG, "Foreground service started");
    }

    /**
     * 更新通知内容。
     *
     * @param title 通知标题
     * @param content 通知内容
     */
    private void updateNotification(String title, String content) {
        // Fallback path: the default notification is shown and the given title and content are
        // dropped.
        if (notificationBuilder == null) {
            startForegroundService();
            return;
        }
        
        notificationBuilder
                .setContentTitle(title)
                .setContentText(content);
        
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * 创建通知渠道（Android 8.0及以上）。
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26; on older versions the builder's channel ID is ignored
        // by NotificationCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "wrisound",
                    NotificationManager.IMPORTANCE_LOW  // 低优先级，减少打扰
            );
            channel.setDescription("蓝牙音频数据识别");
            channel.setShowBadge(false);  // 不显示角标
            // VISIBILITY_SECRET keeps the notification off the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 初始化语音识别引擎。
     *
     * @param option 语言选项
     * @param callback 回调接口
     */
    public void initializeEngine(SpeechOptions.LanguageOption option, ASRSpeakingCallback callback) {
        // Stored before the try, so restartService can reuse this option and callback even if
        // engine creation fails.
        this.languageOption = option;
        this.externalCallback = callback;
        try {
            // 创建指定类型的识别引擎
            speechEngine = SpeechEngineFactory.createEngine(languageOption);
            // 初始化引擎参数
            speechEngine.init(this, languageOption.value);
            // 设置引擎回调为当前Service
            speechEngine.setCallback(this);
            // 设置引擎音频输入源为核心录音模块
            speechEngine.setAudioInput(audioCore);
            
            Log.i(TAG, "语音引擎初始化: " + languageOption.type);
            // Announced first; startSilentAudio then plays only if currentState is STATE_IDLE.
            handleTip("识别服务已准备就绪");
            
            // 初始化完成后进入静默模式，开始播放无声音频
            startSilentAudio();
        } catch (Exception e) {
            handleError(ERROR_INIT_FAILED, "引擎初始化失败: " + e.getMessage(), e);
        }
    }

    /**
     * 重新初始化语音引擎（用于语言切换）。
     *
     * @param newOption 新的语言选项
     */
    public synchronized void reinitializeEngine(SpeechOptions.LanguageOption newOption) {
        // Synchronized with startProcessing and stopProcessing; isProcessing is captured first
        // because stopProcessing clears it.
        Log.i(TAG, "开始重新初始化语音引擎，新语言: " + newOption.type);
        
        // 记录当前处理状态
        boolean wasProcessing = isProcessing;
        
        // 释放旧引擎资源
        stopProcessing();
        
        if (speechEngine != null) {
            try {
                speechEngine.destroy();
                Log.i(TAG, "旧语音引擎已释放");
            } catch (Exception e) {
                Log.e(TAG, "释放旧引擎失败", e);
            }
            // Cleared even when destroy throws; if createEngine then fails the field stays null
            // and startProcessing reports ERROR_NOT_INITIALIZED.
            speechEngine = null;
        }
        
        // 初始化新引擎
        try {
            languageOption = newOption;
            speechEngine = SpeechEngineFactory.createEngine(languageOption);
            speechEngine.init(this, languageOption.value);
            speechEngine.setCallback(this);
            speechEngine.setAudioInput(audioCore);
            
            handleTip("语言已切换" + newOption.text + "识别");
            
            // 如果之前在处理状态，继续处理
            if (wasProcessing) {
                // stopProcessing above restarted the silent track; startProcessing halts it again
                // before starting the new engine.
                startProcessing();
            } else {
                startSilentAudio();
            }
        } catch (Exception e) {
            handleError(ERROR_INIT_FAILED, "切换语言失败" + e.getMessage(), e);
        }
    }

    /**
     * 开始语音识别处理。
     */
    public synchronized void startProcessing() {

        // Silent playback is halted before the checks, so it is also off after either early
        // return.
        stopSilentAudio();

        if (speechEngine == null || !speechEngine.isInitialized()) {
            handleError(ERROR_NOT_INITIALIZED, "识别引擎未初始化", null);
            return;
        }
        
        if (isProcessing) {
            Log.w(TAG, "处理已在运行中");
            return;
        }
        
        try {
            // 获取WakeLock防止系统休眠
            acquireWakeLock();
            
            // 启动音频核心和识别引擎
            audioCore.start();
            // The wake lock is taken, then the core and the engine start; isProcessing is set only
            // after both succeed, so an exception leaves it false.
            speechEngine.start();
            isProcessing = true;
            currentState = STATE_PROCESSING;
            
            // 开始超时监测
            startTimeoutMonitoring();
            
        } catch (Exception e) {
            isProcessing = false;
            // Set back to IDLE before startSilentAudio, which plays only in that state.
            currentState = STATE_IDLE;
            startSilentAudio();
            handleError(ERROR_START_FAILED, "语音识别启动失败" + e.getMessage(), e);
        }
    }

    /**
     * 停止语音识别处理。
     */
    public synchronized void stopProcessing() {
        // When nothing is running this returns at once, so the silent track is not started either.
        if (!isProcessing) return;
        
        try {
            // 停止超时监测
            stopTimeoutMonitoring();
            
            // 停止引擎
            if (speechEngine != null) {
                speechEngine.stop();
            }
            
            // 停止音频流
            if (audioCore != null) {
                audioCore.stop();
            }
            
            isProcessing = false;
            // IDLE is set before startSilentAudio for the same reason as in the failure path of
            // startProcessing.
            currentState = STATE_IDLE;
            
            // 释放WakeLock
            releaseWakeLock();
            
            // 进入静默模式
            startSilentAudio();
            
        } catch (Exception e) {
            // If a stop call throws, the later steps are skipped and isProcessing stays true, so a
            // later call runs the stop sequence again.
            Log.e(TAG, "语音识别停止处理失败" + e.getMessage());
        }
    }

    /**
     * 释放所有资源。
     */
    public synchronized void releaseResources() {
        // stopProcessing may restart the silent track; the next call stops it again for teardown.
        stopProcessing();
        stopSilentAudio();
        releaseWakeLock();
        
        // 停止超时监测
        if (mainHandler != null) {
            // Removed directly because resetTimeoutTimer can post the runnable without setting
            // isTimeoutMonitoring.
            mainHandler.removeCallbacks(timeoutRunnable);
        }
        
        // 释放引擎资源
        if (speechEngine != null) {
            try {
                speechEngine.destroy();
                speechEngine = null;
                Log.i(TAG, "引擎资源已释放");
            } catch (Exception e) {
                Log.e(TAG, "释放引擎资源失败", e);
            }
        }
        
        // 释放BLE Recorder资源
        if (bleRecorder != null) {
            bleRecorder.release();
            // Nulled so handleBleRecordPacket becomes a no-op; audioCore below is released but
            // kept as a reference until restartService replaces it.
            bleRecorder = null;
            Log.i(TAG, "BLE Recorder 资源已释放");
        }
        
        // 释放音频核心资源
        if (audioCore != null) {
            audioCore.release();
            Log.i(TAG, "音频核心资源已释放");
        }
        
        // 释放无声音频播放器
        releaseSilentAudioPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and tears down engine, recorder, core, wake lock and silent
        // track.
        releaseResources();
        Log.d(TAG, "Service destroyed");
    }

    /**
     * 开始超时监测
     */
    private void startTimeoutMonitoring() {
        // Requires isProcessing, so startProcessing sets it before calling here; the delay is
        // silentDuration seconds times 1000, e.g. 30 gives 30000 ms.
        if (!isTimeoutMonitoring && isProcessing) {
            Log.d(TAG, "开始超时监测");
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, SpeechTranslationManager.getInstance().silentDuration* 1000);
            isTimeoutMonitoring = true;
        }
    }

    /**
     * 停止超时监测
     */
    private void stopTimeoutMonitoring() {
        if (isTimeoutMonitoring) {
            Log.d(TAG, "停止超时监测");
            mainHandler.removeCallbacks(timeoutRunnable);
            isTimeoutMonitoring = false;
        }
    }

    /**
     * 重置超时计时器
     */
    private void resetTimeoutTimer() {
        // Re-posts without checking isTimeoutMonitoring, so each call moves the deadline a full
        // silentDuration forward from now.
        if (isProcessing) {
            Log.d(TAG, "重置超时计时器");
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, SpeechTranslationManager.getInstance().silentDuration * 1000);
        }
    }

    /**
     * 处理超时逻辑
     */
    private void handleTimeout() {
        // Runs on the main thread; stopProcessing is synchronized, so it waits for any start or
        // stop in progress.
        if (isProcessing) {
            // 暂停语音识别，进入保活后台状态
            stopProcessing();
            // Recognition is stopped before the error goes out, so the caller sees ERROR_TIMEOUT
            // with the service already idle.
            handleError(ERROR_TIMEOUT, "长时间未使用翻译服务", null);
            Log.i(TAG, "识别服务" + SpeechTranslationManager.getInstance().silentDuration + "秒内未收到识别结果，已暂停识别");
        }
        // Cleared even when nothing was processing; stopProcessing has already cleared it on the
        // other path.
        isTimeoutMonitoring = false;
    }

    /**
     * 启动无声音频播放。
     * 在暂停状态时播放，保持应用后台活跃状态。
     */
    private synchronized void startSilentAudio() {
        if (silentAudioTrack == null) {
            Log.e(TAG, "无声音频播放器未初始化，无法播放");
            return;
        }
        
        if (isPlayingSilentAudio) {
            Log.d(TAG, "无声音频已在播放中");
            return;
        }
        
        // 只在空闲状态播放无声音频
        if (currentState != STATE_IDLE) {
            // After onRecordStart or onRecordStop the state is not IDLE, so the track stays silent
            // until stopProcessing or an error resets it.
            Log.d(TAG, "当前状态不是空闲状态，不启动无声音频");
            return;
        }
        
        try {
            // One write of a zeroed BUFFER_SIZE block: 4096 bytes are 2048 16-bit samples, 128 ms
            // at 16000 Hz.
            silentAudioTrack.play();
            
            // 写入无声数据
            byte[] silenceData = new byte[BUFFER_SIZE];
            int written = silentAudioTrack.write(silenceData, 0, silenceData.length);
            
            // A non-negative count means the track accepted the bytes; a negative value is an
            // AudioTrack error code.
            if (written >= 0) {
                isPlayingSilentAudio = true;
                Log.i(TAG, "无声音频播放已启动");
            } else {
                Log.e(TAG, "写入无声音频数据失败，错误码: " + written);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "AudioTrack状态异常", e);
            // 尝试重新初始化
            releaseSilentAudioPlayer();
            initializeSilentAudioPlayer();
        } catch (Exception e) {
            Log.e(TAG, "启动无声音频播放失败", e);
            isPlayingSilentAudio = false;
        }
    }

    /**
     * 停止无声音频播放。
     * 在活跃状态或销毁时停止，避免不必要的资源占用。
     */
    private synchronized void stopSilentAudio() {
        if (silentAudioTrack == null) {
            return;
        }
        
        if (!isPlayingSilentAudio) {
            return;
        }
        
        try {
            // Pause then flush drops the queued samples, so a later play starts from an empty
            // buffer.
            silentAudioTrack.pause();
            silentAudioTrack.flush();
            isPlayingSilentAudio = false;
            Log.i(TAG, "无声音频播放已停止");
        } catch (IllegalStateException e) {
            Log.e(TAG, "AudioTrack状态异常", e);
            // Marked stopped even on a state error, so the next startSilentAudio tries to play
            // again.
            isPlayingSilentAudio = false;
        } catch (Exception e) {
            Log.e(TAG, "停止无声音频播放失败", e);
        }
    }

    /**
     * 释放无声音频播放器资源。
     */
    private synchronized void releaseSilentAudioPlayer() {
        if (silentAudioTrack != null) {
            // Stopped before release so the flag and the track agree; the flag is cleared below
            // even if there was no track.
            stopSilentAudio();
            try {
                silentAudioTrack.release();
                Log.i(TAG, "无声音频播放器资源已释放");
            } catch (Exception e) {
                Log.e(TAG, "释放无声音频播放器失败", e);
            }
            silentAudioTrack = null;
        }
        isPlayingSilentAudio = false;
    }

    @Override
    public void onRecordStart() {
        // 从静默状态切换到活跃状态
        isRecording = true;
        // startProcessing overwrites this with STATE_PROCESSING when it succeeds, so isRecording,
        // not the state, is what gates onPcmData.
        currentState = STATE_RECORDING;
        
        // 确保音频核心处于启动状态
        if (audioCore != null && !audioCore.isRecording()) {
            // Started here even when processing already runs; startProcessing starts the core
            // again only when it was not processing.
            audioCore.start();
        }
        
        // 启动语音识别
        if (!isProcessing) {
            startProcessing();
        }
        
        handleTip("开始录音识别");
    }

    @Override
    public void onRecordStop() {
        // 录音结束，进入处理状态
        isRecording = false;
        // The engine keeps running and the timeout stays armed; PCM arriving from now on is
        // dropped by onPcmData.
        currentState = STATE_PROCESSING;
        
        handleTip("停止录音识别");
    }

    @Override
    public void onPcmData(byte[] pcmData) {
        // Both flags are required: PCM before onRecordStart, after onRecordStop, or while the
        // engine is stopped is logged and discarded.
        if (isRecording && isProcessing) {
            // 将PCM数据推送到音频核心，进而传给语音识别引擎
            if (audioCore != null) {
                // This is the hand-off into the engine's audio input, set by setAudioInput in
                // initializeEngine.
                audioCore.receiveExternalAudioData(pcmData);
                // 关键验证日志：确认PCM数据已推送到音频核心
                Log.i(TAG, "已推送PCM数据到音频核心: " + pcmData.length + " bytes");
            }
        } else {
            Log.w(TAG, "收到PCM数据但未在录音或处理状态");
        }
    }

    @Override
    public void onDecodeError(int errorCode, String message) {
        // A null message is replaced with a generic text carrying the code; the recorder's code is
        // reused as the service error code.
        String errorMsg = message != null ? message : "音频解码错误，错误码: " + errorCode;
        Log.e(TAG, errorMsg);
        handleError(errorCode, errorMsg, null);
    }

    @Override
    public void onDecodeComplete(String message) {
        // Only logged; no state changes on completion.
        if (message != null) {
            Log.i(TAG, "音频传输完成: " + message);
        }
    }

    ///////////////////// ASRSpeakingCallback 接口方法实现 /////////////////////

    @Override
    public void onInit(int code, String message) {
        // Passed straight through; this service keeps no state of its own for engine init events.
        Log.d(TAG, "识别引擎初始化: " + code + " - " + message);
        if (externalCallback != null) {
            externalCallback.onInit(code, message);
        }
    }

    @Override
    public void onError(int code, String message) {
        // 停止所有监听 (before isProcessing is cleared below, else stopProcessing returns at once)
        stopProcessing();
        // 重置状态
        isProcessing = false;
        // Reset again after stopProcessing, since that call returns early when nothing was
        // processing and skips its resets if a stop call throws.
        currentState = STATE_IDLE;
        stopTimeoutMonitoring();
        releaseWakeLock();
        
        // 启动无声音频
        startSilentAudio();

        // handleError forwards to the caller's onError, not to this method, so there is no loop.
        handleError(code, "引擎出错: " + code + " - " + message, null);
    }

    @Override
    public void onShowTip(String tip) {
        // Prefixed so engine tips can be told apart from service tips in the notification.
        handleTip("引擎提示: " + tip);
    }

    @Override
    public void onResults(String result, boolean isFinal) {
        // 收到识别结果，重置超时计时器
        if (!result.isEmpty())
        {
            // result must not be null since isEmpty is called on it; an empty result is still
            // shown and forwarded but does not delay the timeout.
            resetTimeoutTimer();
        }

        if (isFinal) {
            // Partial and final results share the same notification, so each one overwrites the
            // last.
            updateNotification("识别结果：", result);
        }else {
            updateNotification("识别中：", result);
        }

        // 转发识别结果到外部回调
        if (externalCallback != null) {
            // Forwarded after the notification update, with the isFinal flag unchanged.
            externalCallback.onResults(result, isFinal);
        }
        
        if (isFinal)        
            Log.i(TAG, "最终识别结果: " + result);
        else
            Log.i(TAG, "中间识别结果: " + result);
    }

    @Override
    public void onOpusData(byte[] opusData) {

    }

    /**
     * 检查是否正在处理音频。
     *
     * @return 是否正在处理
     */
    public boolean isProcessingAudio() {
        // Reads the volatile flag without locking, so it can be called from any thread.
        return isProcessing;
    }

    /**
     * 强制重启服务，释放所有之前的资源并重新初始化。
     * 用于处理异常情况或需要完全重置状态的场景。
     */
    public void restartService() {
        // The foreground notification, the silent track, the audio core, the BLE recorder and,
        // once a language was given, the engine are rebuilt here.
        Log.w(TAG, "强制重启服务");
        
        // 释放所有资源
        releaseResources();
        
        // 重新启动前台服务
        startForegroundService();
        
        // 重新初始化无声音频
        initializeSilentAudioPlayer();
        // 重新创建音频系统和识别引擎
        initializeAudioSystem();
        // The engine is rebuilt only once a language was set; initializeEngine also tries to start
        // the silent track.
        if (languageOption != null) {
            initializeEngine(languageOption, externalCallback);
        }
        // Does nothing if the track is already playing or the state is not IDLE.
        startSilentAudio();
    }

    /**
     * 处理错误, 更新通知栏信息。
     *
     * @param code 错误码
     * @param message 错误消息
     * @param e 异常对象
     */
    private void handleError(int code, String message, Exception e) {
        // The exception, when present, is logged with its stack trace.
        if (e != null) {
            Log.e(TAG, "错误[" + code + "]：" + message, e);
        } else {
            Log.e(TAG, "错误[" + code + "]：" + message);
        }
        // Replaces the notification text, so a later tip or result hides this error.
        updateNotification("服务异常", message);
        if (externalCallback != null) {
            // Goes to the caller's onError, not this service's, so nothing is stopped here.
            externalCallback.onError(code, message);
        }
    }

    /**
     * 处理操作提示，更新通知栏信息。
     *
     * @param message 提示消息
     */
    private void handleTip(String message) {
        // Tips share the notification with results and errors; whichever comes last is shown.
        Log.i(TAG, "操作提示：" + message);
        updateNotification("服务状态", message);
        if (externalCallback != null) {
            externalCallback.onShowTip(message);
        }
    }
}
