/*
 * Sends phone-call and app notifications to a device through the smable3 BleConnector. It is a
 * lazily created singleton: init(Context) must create it before getInstance is called, and it
 * holds only the application context. Each send method first checks a user setting stored through
 * AppListUtils, which is per package for apps and a single switch for calls. doBle then runs the
 * build-and-send lambda only when the connector reports it is available; otherwise nothing is sent
 * or queued.
 */
package com.renralio.wrisound.smable;

import android.content.Context;
import android.widget.Toast;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleNotification;
import com.valrevia.smable3.entity.BleNotificationSettings;
import com.renralio.wrisound.utils.AppListUtils;

import java.util.Date;

public class BleNotificationManager {
    private static BleNotificationManager instance;
    private Context context;

    private BleNotificationManager(Context context) {
        // Keeps the application context so the singleton does not hold an Activity or Service for
        // its lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * Unlike init, never creates the instance; calling it before init throws
     * IllegalArgumentException.
     */
    public static synchronized BleNotificationManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("BleNotificationManager must be initialized with a Context");
        }
        return instance;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized BleNotificationManager init(Context context) {
        if (instance == null) {
            instance = new BleNotificationManager(context);
        }
        return instance;
    }

    private boolean isNotificationEnabled(String packageName) {
        return AppListUtils.isNotificationEnabled(context, packageName);
    }

    public boolean isIncomingCallNotificationEnabled() {
        return AppListUtils.isIncomingCallNotificationEnabled(context);
    }

    public void setIncomingCallNotificationEnabled(boolean enabled) {
        // The local setting is saved even with no device connected; the device's "tel" setting is
        // pushed only when the connector is available, so the two can differ until it is changed
        // again.
        AppListUtils.saveIncomingCallNotificationStatus(context, enabled);
        BleConnector connector = BleConnector.INSTANCE;
        if (connector.isAvailable()) {
            BleNotificationSettings settings = new BleNotificationSettings();
            if (enabled) {
                settings.enable("tel");
            } else {
                settings.disable("tel");
            }
            connector.sendObject(BleKey.NOTIFICATION_REMINDER, BleKeyFlag.UPDATE, settings, false, false);
        }
    }

    /**
     * Runs the action synchronously on the caller's thread when available; otherwise the action is
     * dropped silently.
     */
    private void doBle(Runnable action) {
        BleConnector connector = Smable3SimpleManager.INSTANCE.getConnector();
        if (connector.isAvailable()) action.run();
    }

    private void showToast(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void sendIncomingCallNotification(String phoneNumber, String contactName) {
        if (!isIncomingCallNotificationEnabled()) return;
        doBle(() -> {
            BleNotification notification = new BleNotification();
            notification.setMCategory(1);
            notification.setMTime(new Date().getTime());
            // contactName must be non-null; an empty name falls back to the phone number as the
            // title.
            notification.setMTitle(contactName.isEmpty() ? phoneNumber : contactName);
            notification.setMContent("Incoming call");
            BleConnector.INSTANCE.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification, false, false);
        });
    }

    public void endCallNotification() {
        if (!isIncomingCallNotificationEnabled()) return;
        doBle(() -> {
            // The delete request carries only category 1, with no time, title or package.
            BleNotification notification = new BleNotification();
            notification.setMCategory(1);
            BleConnector.INSTANCE.sendObject(BleKey.NOTIFICATION, BleKeyFlag.DELETE, notification, false, false);
        });
    }

    public void sendMissedCallNotification(String phoneNumber, String contactName) {
        if (!isIncomingCallNotificationEnabled()) return;
        doBle(() -> {
            BleNotification notification = new BleNotification();
            // Missed calls use category 127 and a fixed package name, the same category as app
            // notifications, not the category 1 used for the incoming-call alert and its deletion.
            notification.setMCategory(127);
            notification.setMTime(new Date().getTime());
            notification.setMPackage("com.android.mobilephone");
            notification.setMTitle(contactName.isEmpty() ? phoneNumber : contactName);
            notification.setMContent("Missed call");
            BleConnector.INSTANCE.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification, false, false);
        });
    }

    public void sendSmsNotification(String sender, String messageContent) {
        // These wrappers pass fixed package names, so they are still subject to the per-package
        // enabled check in sendAppNotification.
        sendAppNotification("com.android.mms", sender, messageContent);
    }

    public void sendWeChatNotification(String sender, String messageContent) {
        sendAppNotification("com.tencent.mm", sender, messageContent);
    }

    public void sendQqNotification(String sender, String messageContent) {
        sendAppNotification("com.tencent.mobileqq", sender, messageContent);
    }

    public void sendAppNotification(String appPackageName, String title, String content) {
        // Packages the user has disabled through AppListUtils are dropped before any connection
        // check.
        if (!isNotificationEnabled(appPackageName)) return;
        doBle(() -> {
            BleNotification notification = new BleNotification();
            notification.setMCategory(127);
            // The timestamp is taken when the lambda runs, in epoch milliseconds.
            notification.setMTime(new Date().getTime());
            notification.setMPackage(appPackageName);
            notification.setMTitle(title);
            notification.setMContent(content);
            BleConnector.INSTANCE.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification, false, false);
        });
    }

    public void sendOtherAppNotification(String appPackageName, String title, String content) {
        sendAppNotification(appPackageName, title, content);
    }

    public void toggleNotificationReminder() {
        doBle(() -> {
            BleCache cache = BleCache.INSTANCE;
            // Reads the cached reminder state, defaulting to false if nothing is cached, and sends
            // its inverse; e.g. a cached true sends false.
            boolean currentState = cache.getBoolean(BleKey.NOTIFICATION_REMINDER, false, BleKeyFlag.READ);
            BleConnector.INSTANCE.sendBoolean(BleKey.NOTIFICATION_REMINDER, BleKeyFlag.UPDATE, !currentState, false, false);
        });
    }
}
