/*
 * Listens for notifications posted by other apps and forwards their text to a BLE device through
 * BleNotificationManager. Posts are ignored until the system reports the listener connected. Each
 * post is keyed by package name and notification id. A repeat of the same key within one second of
 * the last processed one is dropped, using a small bounded cache. Title and body are pulled from
 * the notification extras, and only posts with non-empty body text are handed on. The static
 * Helper checks listener access, opens the system settings screen and re-enables this component,
 * which the disconnect callback also uses.
 */
package com.renralio.wrisound.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ServiceUtils;
import com.renralio.wrisound.smable.BleNotificationManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通知监听服务
 */
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";
    /**
     * Shared static instance, so other components can check access, open settings or re-enable the
     * service without holding a service reference.
     */
    public static final Helper helper = new Helper();

    /**
     * 通知缓存，用于去重
     */
    private final Map<String, Long> notificationCache = new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 50; // 限制缓存大小
        }
    };

    /**
     * BLE通知管理器
     */
    private BleNotificationManager bleNotificationManager;

    /**
     * 服务是否已连接
     */
    private boolean isServiceConnected = false;

    /**
     * 辅助类
     */
    public static class Helper {
        /**
         * 判断通知权限
         */
        public boolean isNotificationAccessGranted(Context context) {
            // Access counts as granted only when the system's list of enabled listener packages
            // contains this app's own package name.
            boolean granted = NotificationManagerCompat.getEnabledListenerPackages(context)
                    .contains(context.getPackageName());
            Log.d(TAG, "通知访问权限: " + (granted ? "已获取" : "未获取"));
            return granted;
        }

        /**
         * 跳转通知监听设置页面
         */
        public void navigateToNotificationSettings(Context context) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // Needed because the context may be a Service or Application rather than an Activity,
            // and starting an activity from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * 判断通知监听服务是否正在运行
         */
        public boolean isServiceRunning() {
            return ServiceUtils.isServiceRunning(NotificationListener.class);
        }

        /**
         * 重新启用通知监听服务
         */
        public void reEnableService(Context context) {
            Log.d(TAG, "重新启用通知监听服务");
            ComponentName componentName = new ComponentName(context, NotificationListener.class);
            // Turns the component off and back on, with DONT_KILL_APP so the app process is kept,
            // changing its enabled state so the system can bind the listener again.
            context.getPackageManager().setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
            context.getPackageManager().setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "服务创建");

        // 初始化BLE通知管理器
        bleNotificationManager = BleNotificationManager.getInstance();
        if (bleNotificationManager == null) {
            Log.e(TAG, "BleNotificationManager初始化失败");
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Posts that arrive before this flag is set, or after a disconnect clears it, are ignored
        // by onNotificationPosted.
        isServiceConnected = true;
        Log.d(TAG, "已连接系统通知服务，开始监听所有应用通知");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        isServiceConnected = false;
        Log.w(TAG, "与系统通知服务断开连接，尝试重连");

        // 尝试重连
        helper.reEnableService(this);
        requestRebind(new ComponentName(this, NotificationListener.class));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        if (!isServiceConnected || sbn == null) {
            return;
        }

        try {
            String packageName = sbn.getPackageName();
            int notificationId = sbn.getId();
            // Uses the time of delivery to this listener rather than the notification's own post
            // time, so the one-second window is measured between deliveries.
            long postTime = System.currentTimeMillis();

            // 简单去重：相同包名和ID的通知在1秒内只处理一次
            String cacheKey = packageName + "_" + notificationId;
            // Example: key "pkg_7" processed at 10000 ms; a repeat at 10600 is skipped (600 <
            // 1000) and does not refresh the stored time, so a post at 11200 passes and becomes
            // the new reference.
            if (isDuplicateNotification(cacheKey, postTime)) {
                Log.d(TAG, "重复通知，跳过: " + cacheKey);
                return;
            }

            // 缓存通知
            notificationCache.put(cacheKey, postTime);

            // 获取通知信息
            Notification notification = sbn.getNotification();
            String title = getNotificationTitle(notification);
            String content = getNotificationContent(notification, packageName);

            Log.d(TAG, "处理通知 - 应用: " + packageName + ", 标题: " + title + ", 内容: " + content);

            // 发送到BLE设备
            if (bleNotificationManager != null && !TextUtils.isEmpty(content)) {
                bleNotificationManager.sendAppNotification(packageName, title, content);
            }

        } catch (Exception e) {
            Log.e(TAG, "处理通知异常: " + e.getMessage());
        }
    }

    /**
     * 检查重复通知
     */
    private boolean isDuplicateNotification(String cacheKey, long postTime) {
        Long lastTime = notificationCache.get(cacheKey);
        return lastTime != null && (postTime - lastTime) < 1000; // 1秒内的重复通知
    }

    /**
     * 获取通知标题
     */
    private String getNotificationTitle(Notification notification) {
        if (notification == null) {
            return "";
        }

        Bundle extras = notification.extras;
        if (extras == null) {
            return "";
        }

        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        // A missing title yields an empty string rather than null, so callers can pass it on
        // directly.
        return title != null ? title.toString().trim() : "";
    }

    /**
     * 获取通知内容
     */
    private String getNotificationContent(Notification notification, String packageName) {
        if (notification == null) {
            return "";
        }

        Bundle extras = notification.extras;
        if (extras == null) {
            return "";
        }

        // 尝试获取普通文本
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            return text.toString().trim();
        }

        // 尝试获取多行文本
        CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // A non-empty array returns here even if its joined text trims to empty, so EXTRA_BIG_TEXT
        // is then not consulted.
        if (textLines != null && textLines.length > 0) {
            StringBuilder contentBuilder = new StringBuilder();
            // Lines are joined with newlines, e.g. ["Hi", "See you"] becomes "Hi\nSee you", then
            // trimmed as a whole.
            for (CharSequence line : textLines) {
                if (contentBuilder.length() > 0) {
                    contentBuilder.append("\n");
                }
                contentBuilder.append(line);
            }
            return contentBuilder.toString().trim();
        }

        // 尝试获取大文本（适用于展开通知）
        CharSequence bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (!TextUtils.isEmpty(bigText)) {
            return bigText.toString().trim();
        }

        // All three sources empty gives "", which makes onNotificationPosted skip sending.
        return "";
    }
}
