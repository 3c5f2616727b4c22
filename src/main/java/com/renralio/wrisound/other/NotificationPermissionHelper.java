/*
 * Checks and requests two different notification rights for an Activity: notification-listener
 * access, granted on a system settings screen, and the runtime POST_NOTIFICATIONS permission.
 * Every method first rejects a null, finishing or destroyed Activity, returning false or doing
 * nothing.
 */
package com.renralio.wrisound.other;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationPermissionHelper {

    public static boolean hasNotificationAccessPermission(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        String packageName = activity.getPackageName();
        // The secure setting lists enabled listeners as flattened component names separated by
        // colons, for example "pkg/.ListenerService:other/.Svc".
        String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) return false;

        String[] names = flat.split(":");
        for (String name : names) {
            final ComponentName cn = ComponentName.unflattenFromString(name);
            // Any listener component from this app's package counts as granted; unparseable
            // entries are skipped.
            if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) return true;
        }

        return false;

    }

    public static void requestNotificationAccessPermission(Activity activity, int requestCode) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        try {
            // Opens the listener settings page; the result comes back to onActivityResult with
            // requestCode.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Fallback to the general settings screen; started without a result, so no callback
            // with requestCode follows.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static boolean hasPostNotificationPermission(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // Before API 33 (TIRAMISU) there is no runtime notification permission, so it is treated
        // as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkAndRequestPostNotificationPermission(Activity activity, int requestCode) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        if (!hasPostNotificationPermission(activity)) {
            // A false return means a request is in flight; the outcome arrives in
            // onRequestPermissionsResult with requestCode.
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
            return false;
        }
        return true;
    }
}
