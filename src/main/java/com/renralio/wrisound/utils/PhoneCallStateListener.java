/*
 * Keeps one process-wide call-state watcher that turns phone events into notifications sent
 * through the BLE notification manager. init must run once before getInstance, which otherwise
 * throws. startListening registers the inner PhoneStateListener with the TelephonyManager, and
 * stopListening removes that same object. On each event the optional external callback is told
 * first; then an idle state ends the call notification and a ringing state sends an incoming-call
 * notification carrying the number.
 */
package com.renralio.wrisound.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.renralio.wrisound.smable.BleNotificationManager;

/**
 * 单例模式的电话监听器类，用于监听电话状态变化
 */
public class PhoneCallStateListener {

    private String TAG = "PhoneCallStateListener";

    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile PhoneCallStateListener instance;
    private final TelephonyManager telephonyManager;
    /**
     * The application context is kept so the singleton, which lives as long as the process, never
     * holds on to an activity.
     */
    private final Context appContext;
    
    // 外部监听器引用
    private OnCallStateChangedListener onCallStateChangedListener;

    private PhoneCallStateListener(Context context) {
        // 使用 ApplicationContext
        this.appContext = context.getApplicationContext();
        this.telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Only the first call creates the instance; later calls, even with another context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (PhoneCallStateListener.class) {
                if (instance == null) {
                    instance = new PhoneCallStateListener(context);
                }
            }
        }
    }

    public static PhoneCallStateListener getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SingletonPhoneCallListener not initialized. Call init() first.");
        }
        return instance;
    }

    /**
     * 判断是否处于通话状态
     */
    public boolean isTelephonyCalling() {
        // True only while a call is off-hook; a ringing call gives false.
        return telephonyManager != null
                && TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState();
    }

    /**
     * 电话状态回调接口
     * 外部类可以通过实现该接口来接收电话状态变化的通知
     */
    public interface OnCallStateChangedListener {
        /**
         * 电话状态变化回调方法
         * @param state 当前的电话状态
         * @param incomingNumber 来电号码（对于呼入状态有效）
         */
        void onCallStateChanged(int state, String incomingNumber);
    }

    /**
     * 设置电话状态变化监听器
     * 外部类可以调用此方法来注册监听器
     *
     * @param listener OnCallStateChangedListener 实例，用于接收电话状态变化的通知
     */
    public void setOnCallStateChangedListener(OnCallStateChangedListener listener) {
        // Only one external listener is held: a new one replaces the old, and null removes it.
        this.onCallStateChangedListener = listener;
    }

    /**
     * Built as a field initializer, so it exists once per instance and is the same object passed
     * to start and stop, which is what lets LISTEN_NONE unregister it.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // 通知外部监听器
            if (onCallStateChangedListener != null) {
                onCallStateChangedListener.onCallStateChanged(state, phoneNumber);
            }

            Log.d(TAG, "监测状态：" + state + "电话号码："+phoneNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 无任何状态时（挂断电话）
                    Log.d(TAG, "**********************监测状态挂断电话!!!!*******************");
                    // BleNotificationManager.getInstance() is called at event time, so that
                    // manager must be ready before the first call-state change arrives.
                    BleNotificationManager.getInstance().endCallNotification();
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 接听电话
                    Log.d(TAG, "**********************监测状态通话中!!!!*******************");
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // 电话等待接听（来电响铃）
                    Log.d(TAG, "**********************监测状态呼入响铃!!!!*******************");
                    // 来电响铃时，发送来电通知
                    BleNotificationManager.getInstance().sendIncomingCallNotification(phoneNumber, "");
                    break;
                default:
                    Log.e(TAG, "**********************监测状态默认!!!!*******************");
                    break;
            }
        }
    };

    /**
     * Each start should be paired with stopListening, since the registration keeps this listener
     * until LISTEN_NONE is sent.
     */
    public void startListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
