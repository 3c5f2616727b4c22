/*
 * Base callback for the XXPermissions library: subclasses supply the granted handling, and a
 * denial is handled here. A plain denial shows a short toast on the top Activity. A denial with
 * do-not-ask-again opens a non-cancelable dialog whose confirm button sends the user to the
 * permission settings page. The dialog text comes from getPermissionHint, which maps raw
 * permission strings to localized group names, drops duplicates and joins them into one message.
 */
package com.renralio.wrisound.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renralio.wrisound.R;
import com.renralio.wrisound.manager.ActivityManager;
import com.renralio.wrisound.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请回调
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // Once the system will no longer prompt, only the settings page can grant the permission,
        // so the dialog offers a way there instead of a toast.
        if (doNotAskAgain) {
            showPermissionDialog(permissions);
        } else {
            Toast.makeText(ActivityManager.getInstance().getTopActivity(), R.string.common_permission_fail_1, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示权限说明对话框
     */
    protected void showPermissionDialog(List<String> permissions) {
        // The dialog needs a live window; with no usable top Activity it is skipped silently.
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }

        // setCancelable(false) keeps back presses and outside taps from dismissing it; the
        // listener opens the settings page for exactly the denied permissions.
        new MessageDialog.Builder(topActivity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(getPermissionHint(topActivity, permissions))
                .setConfirm(R.string.common_permission_goto)
                .setCancel(null)
                .setCancelable(false)
                .setListener(dialog -> XXPermissions.startPermissionActivity(topActivity, permissions))
                .show();
    }

    protected String getPermissionHint(Context context, List<String> permissions) {
        // With no permissions to name, the generic failure text is used.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Group names are kept in order of first appearance; each case checks contains before
        // adding so a group is listed once, for example READ_SMS plus SEND_SMS give one SMS entry.
        List<String> permissionNames = new ArrayList<>();
        for (String value : permissions) {
            switch (value) {
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionNames.contains(sms)) {
                        permissionNames.add(sms);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    String callLog;
                    // From API 29 (Q) call-log permissions get their own label; earlier they share
                    // the phone label, which the phone case below then won't add twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        callLog = context.getString(R.string.common_permission_call_log);
                    } else {
                        callLog = context.getString(R.string.common_permission_phone);
                    }
                    if (!permissionNames.contains(callLog)) {
                        permissionNames.add(callLog);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!permissionNames.contains(storage)) {
                        permissionNames.add(storage);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    String location;
                    // The label depends on the whole list, not the current value: if fine or
                    // coarse location is present every location permission maps to the general
                    // label, for example [FINE, BACKGROUND] gives one location entry, while
                    // [BACKGROUND] alone gives the background label.
                    if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") ||
                            permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        location = context.getString(R.string.common_permission_location);
                    } else {
                        location = context.getString(R.string.common_permission_location_background);
                    }
                    if (!permissionNames.contains(location)) {
                        permissionNames.add(location);
                    }
                    break;
                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!permissionNames.contains(camera)) {
                        permissionNames.add(camera);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!permissionNames.contains(microphone)) {
                        permissionNames.add(microphone);
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionNames.contains(contacts)) {
                        permissionNames.add(contacts);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!permissionNames.contains(calendar)) {
                        permissionNames.add(calendar);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    String sensors = context.getString(R.string.common_permission_sensors);
                    if (!permissionNames.contains(sensors)) {
                        permissionNames.add(sensors);
                    }
                    break;
                // Separate from POST_NOTIFICATIONS below, and mapped to a different label string.
                case "android.permission.NOTIFICATION_SERVICE":
                    String service = context.getString(R.string.common_permission_notification);
                    if (!permissionNames.contains(service)) {
                        permissionNames.add(service);
                    }
                    break;
                case "android.permission.POST_NOTIFICATIONS":
                    String notification = context.getString(R.string.common_permission_msg_notification);
                    if (!permissionNames.contains(notification)) {
                        permissionNames.add(notification);
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(phone)) {
                        permissionNames.add(phone);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String install = context.getString(R.string.common_permission_install);
                    if (!permissionNames.contains(install)) {
                        permissionNames.add(install);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String window = context.getString(R.string.common_permission_window);
                    if (!permissionNames.contains(window)) {
                        permissionNames.add(window);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!permissionNames.contains(setting)) {
                        permissionNames.add(setting);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    String recognition = context.getString(R.string.common_permission_activity_recognition);
                    if (!permissionNames.contains(recognition)) {
                        permissionNames.add(recognition);
                    }
                    break;
            }
        }

        if (!permissionNames.isEmpty()) {
            // Names are joined with "、", for example camera and microphone give
            // "camera、microphone", plus a trailing space, and the result is put into the fail_3
            // template.
            StringBuilder builder = new StringBuilder();
            for (String value : permissionNames) {
                if (builder.length() == 0) {
                    builder.append(value);
                } else {
                    builder.append("、").append(value);
                }
            }
            return context.getString(R.string.common_permission_fail_3, builder.append(" ").toString());
        } else {
            return context.getString(R.string.common_permission_fail_2);
        }
    }
}
