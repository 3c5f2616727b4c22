/*
 * Runs as a started service that watches the phone's call state and forwards events to one
 * callback. startService stores the callback in a static field and starts the service, as a
 * foreground service on Android 8 and later. onCreate then puts the TelephonyManager in a static
 * field, posts the ongoing notification on those releases and registers the inner PhoneListener,
 * which reads the static callback on each event; onDestroy unregisters it. Because the
 * TelephonyManager is static, isTelephonyCalling works without a service reference, but only after
 * onCreate has run.
 */
package com.renralio.wrisound.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.renralio.wrisound.R;

public class PhoneCallService extends Service{

    private static final String TAG = "PhoneCallService";

    static TelephonyManager telephonyManager;//电话管理类
    private static Context contextService;
    /**
     * Read at every call-state event rather than captured, so a later startService call with
     * another callback redirects events to it.
     */
    static PhoneCallStateListener mListener;
    private final PhoneListener phoneListener = new PhoneListener();

    @Override
    public void onCreate() {
        super.onCreate();

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //8.0以上开启前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // A service started with startForegroundService has to call startForeground soon after
            // or the system stops it; creating a channel whose ID already exists is harmless, so
            // this can run on every onCreate.
            String CHANNEL_ONE_ID = "channelId";
            String CHANNEL_ONE_NAME = "wrisound";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            // startForeground rejects a notification ID of 0, hence 1.
            startForeground(1,new Notification.Builder(this,CHANNEL_ONE_ID)
                    .setContentTitle("音书手表")
                    .setContentText("音书手表 正在运行中...")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build());
        }
        //开始监听
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        // The next onCreate registers its own listener.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Must run before isTelephonyCalling can see a TelephonyManager; calling it again while the
     * service is running replaces the stored callback without a new onCreate.
     */
    public static void startService(Context context , PhoneCallStateListener listener){
        contextService = context;
        mListener = listener;
        Intent intent = new Intent(context, PhoneCallService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isTelephonyCalling(){
        if (null == telephonyManager){
            return false;
        }else {
            // Only the off-hook state counts, so a call that is still ringing returns false.
            return TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    /**
     * 电话监听类
     */
    private class PhoneListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // State values outside the three cases are ignored, and every callback is skipped
            // while no listener is stored.
            switch (state){
                case TelephonyManager.CALL_STATE_IDLE://无任何状态时
                    Log.d(TAG,"**********************监测到挂断电话!!!!*******************");
                    if (null != mListener){
                        mListener.onIDLE();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:  // 接听电话
                    Log.d(TAG,"**********************监测到接听电话!!!!*******************");
                    if (null != mListener){
                        mListener.onOFFHOOK();
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING://电话等待接听
                    Log.d(TAG,"**********************监测到电话呼入!!!!*******************");
                    if (null != mListener){
                        mListener.onOFFHOOK();
                    }
                    break;
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    }

    /**
     * The two callbacks that the inner listener drives from call-state changes, supplied through
     * startService.
     */
    public interface PhoneCallStateListener{
        void onIDLE();
        void onOFFHOOK();
    }

}
