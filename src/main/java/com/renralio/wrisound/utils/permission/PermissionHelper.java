/*
 * Puts the app's runtime permission checks and special-access checks behind one boolean-callback
 * interface. Most check/request pairs check with PermissionUtils.isGranted and request with
 * PermissionUtils.permission(...).callback(...).request(), forwarding onGranted and onDenied as
 * onResult(true) and onResult(false). Notification access is delegated to
 * NotificationListener.helper, battery exemption to BatteryOptimizationHelper, and background
 * location to PermissionFragment on the top activity. The location request is chained: foreground
 * first, then, when asked for on Android 10+, background. checkAllRequiredPermissions and
 * generatePermissionReport only read state and combine these checks.
 */
package com.renralio.wrisound.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renralio.wrisound.R;
import com.renralio.wrisound.manager.ActivityManager;
import com.renralio.wrisound.service.NotificationListener;
import com.renralio.wrisound.ui.dialog.MessageDialog;

/**
 * 权限管理Helper类
 * 使用 blankj PermissionUtils 进行权限管理
 */
public class PermissionHelper {

    /**
     * Shared instance; the class keeps no fields of its own, and grant state lives in the system
     * and in SPUtils.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private static final String TAG = "PermissionHelper";
    /**
     * SPUtils key written as true in the default preference store once the Bluetooth request is
     * granted.
     */
    private static final String KEY_BLUETOOTH_PERMISSION = "bluetooth_permission_granted";

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        /**
         * Receives the single outcome of a request: true only when everything that request asked
         * for was granted.
         */
        void onResult(boolean granted);
    }

    // ==================== 统一的权限检查和请求 ====================

    /**
     * 检查短信权限
     */
    public boolean hasSmsPermission(Context context) {
        return PermissionUtils.isGranted(Manifest.permission.READ_SMS);
    }

    /**
     * 请求短信权限
     */
    public void requestSmsPermission(Context context, PermissionCallback callback) {
        // PermissionUtils shows the system prompt and then calls onGranted or onDenied; each is
        // forwarded as onResult, and a null callback is accepted and ignored.
        PermissionUtils.permission(Manifest.permission.READ_SMS)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 检查通讯录权限
     */
    public boolean hasContactsPermission(Context context) {
        return PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS);
    }

    /**
     * 请求通讯录权限
     */
    public void requestContactsPermission(Context context, PermissionCallback callback) {
        // Same flow as the SMS request, for READ_CONTACTS alone.
        PermissionUtils.permission(Manifest.permission.READ_CONTACTS)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 检查电话权限 (READ_CALL_LOG + READ_PHONE_STATE)
     */
    public boolean hasPhonePermission(Context context) {
        // Both permissions must be granted for true; call log granted with phone state denied
        // gives false.
        return PermissionUtils.isGranted(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 请求电话权限
     */
    public void requestPhonePermission(Context context, PermissionCallback callback) {
        // Both permissions are requested in one prompt; onResult(true) needs onGranted from
        // PermissionUtils, and a denial of either one arrives as onResult(false).
        PermissionUtils.permission(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 检查位置权限
     */
    public boolean hasLocationPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionUtils.isGranted(PermissionConstants.LOCATION);
        } else {
            return PermissionUtils.isGranted(PermissionConstants.LOCATION);
        }
    }

    /**
     * 检查后台定位权限
     */
    public boolean hasBackgroundLocationPermission(Context context) {
        // ACCESS_BACKGROUND_LOCATION is a runtime permission only from Android 10 (Q), which is
        // why generatePermissionReport reports N/A below that level.
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * 请求位置权限
     */
    public void requestLocationPermission(Context context, boolean requestBackground, PermissionCallback callback) {
        // 如果已有前台定位权限
        if (hasLocationPermission(context)) {
            // Once foreground location is held, the request ends here with true, even when
            // requestBackground is set; no background prompt is shown on this path.
            if (callback != null) callback.onResult(true);
            return;
        }

        // 请求前台定位权限
        PermissionUtils.permission(PermissionConstants.LOCATION)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // Android 10+ 需要额外请求后台定位权限
                    if (requestBackground && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestBackgroundLocationPermission(context, callback);
                    } else {
                        if (callback != null) callback.onResult(true);
                    }
                }

                @Override
                public void onDenied() {
                    // A foreground denial ends the chain, so no background request is made.
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 请求后台定位权限
     */
    public void requestBackgroundLocationPermission(Context context, PermissionCallback callback) {
        // Already granted: answer true at once without attaching a fragment.
        if (hasBackgroundLocationPermission(context)) {
            if (callback != null) callback.onResult(true);
            return;
        }

        Activity activity = ActivityManager.getInstance().getTopActivity();
        // Without a usable top activity, no fragment can be attached and the callback is never
        // invoked.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // PermissionFragment runs the request on the top activity and reports a boolean, which is
        // passed straight through as onResult.
        PermissionFragment.requestPermission(
            activity,
            PermissionFragment.PermissionType.AUTO_RUN,
            new PermissionFragment.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted) {
                    if (granted) {
                        if (callback != null) callback.onResult(true);
                    } else {
                        if (callback != null) callback.onResult(false);
                    }
                }
            }
        );
    }

    /**
     * 检查通知监听权限
     */
    public boolean hasNotificationPermission(Context context) {
        // Notification listener access is a special setting, not a runtime permission, so
        // NotificationListener.helper checks it instead of PermissionUtils.
        return NotificationListener.helper.isNotificationAccessGranted(context);
    }

    /**
     * 直接跳转通知监听设置页面
     */
    public void requestNotificationPermission(Context context) {
        // Takes no callback: the outcome can only be seen by calling hasNotificationPermission
        // again after the user comes back from settings.
        NotificationListener.helper.navigateToNotificationSettings(context);
    }

    /**
     * 检查存储权限
     */
    public boolean hasStoragePermission(Context context) {
        // Read and write external storage must both be granted for true.
        return PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求存储权限
     */
    public void requestStoragePermission(Context context, PermissionCallback callback) {
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 检查电池优化
     */
    public boolean isBatteryOptimizationDisabled(Context context) {
        // Delegates to the PowerManager check in BatteryOptimizationHelper.
        return BatteryOptimizationHelper.INSTANCE.isBatteryOptimizationDisabled(context);
    }

    /**
     * 请求忽略电池优化
     */
    public void requestDisableBatteryOptimization(Context context, PermissionCallback callback) {
        // Already exempt: report true without opening any screen.
        if (BatteryOptimizationHelper.INSTANCE.isBatteryOptimizationDisabled(context)) {
            if (callback != null) callback.onResult(true);
            return;
        }

        // BatteryOptimizationHelper answers through a blankj SimpleCallback, which is converted
        // back to onResult here; with no top activity neither method is called.
        BatteryOptimizationHelper.INSTANCE.requestDisableBatteryOptimization(context, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (callback != null) callback.onResult(true);
            }

            @Override
            public void onDenied() {
                if (callback != null) callback.onResult(false);
            }
        });
    }

    /**
     * 检查活动识别权限（Android 10 以下无需申请）
     */
    public boolean hasActivityRecognitionPermission(Context context) {
        // ACTIVITY_RECOGNITION is requested at runtime from Android 10 (Q); below that it counts
        // as granted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionUtils.isGranted(Manifest.permission.ACTIVITY_RECOGNITION);
        }
        return true;
    }

    /**
     * 请求活动识别权限
     */
    public void requestActivityRecognitionPermission(Context context, PermissionCallback callback) {
        // Kept in step with hasActivityRecognitionPermission: below Android 10 the result is true
        // without a prompt.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (callback != null) callback.onResult(true);
            return;
        }

        PermissionUtils.permission(Manifest.permission.ACTIVITY_RECOGNITION)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 检查蓝牙权限
     */
    public boolean hasBluetoothPermission(Context context) {
        // Scan and connect must both be granted for true.
        return PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public void requestBluetoothPermission(Context context, PermissionCallback callback) {
        PermissionUtils.permission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // 保存授权状态
                    SPUtils.getInstance().put(KEY_BLUETOOTH_PERMISSION, true);
                    // The flag is stored before the callback runs, so code reacting to
                    // onResult(true) already finds it saved; a denial leaves any earlier value
                    // unchanged.
                    if (callback != null) callback.onResult(true);
                }
                
                @Override
                public void onDenied() {
                    if (callback != null) callback.onResult(false);
                }
            })
            .request();
    }

    /**
     * 打开小米媒体音量设置 
     */
    public void openXiaomiMediaVolumeSettings(Context context) {
        // When RomUtils.isXiaomi() is false, the app's system details page opens instead.
        if (!RomUtils.isXiaomi()) {
            PermissionUtils.launchAppDetailsSettings();
            return;
       }

        try {
            // First attempt: the security center's permission editor activity, given this package
            // through the extra_pkgname extra.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception ignored) {
            // If the first activity cannot be started, a second editor class is tried with the
            // same action and extra, and if that also throws, the app details page is the last
            // fallback.
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e) {
                PermissionUtils.launchAppDetailsSettings();
            }
        }
    }

    /**
     * 批量检查主要权限
     */
    public boolean checkAllRequiredPermissions(Context context) {
        // Evaluated left to right with short-circuiting, so the first missing item stops the
        // remaining checks; background location, activity recognition and Bluetooth are not
        // included.
        return hasNotificationPermission(context) &&
               hasLocationPermission(context) &&
               hasContactsPermission(context) &&
               hasPhonePermission(context) &&
               hasSmsPermission(context) &&
               hasStoragePermission(context) &&
               isBatteryOptimizationDisabled(context);
    }

    /**
     * 显示权限拒绝对话框提示用户去设置页面
     */
    public void showPermissionDeniedDialog(Context context, String permissionName, String message) {
        // 获取当前Activity用于显示对话框
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // Without a usable top activity no dialog is shown and the call returns silently.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        
        // An empty permissionName falls back to the title "提示". permissionName must not be null,
        // since isEmpty is called on it. The message is the caller's.
        MessageDialog.Builder builder = new MessageDialog.Builder(activity)
                .setTitle(permissionName.isEmpty() ? "提示" : permissionName)
                .setMessage(message)
                .setConfirm(R.string.common_permission_goto)
                .setCancel("取消")
                .setCancelable(false);
        // The dialog is shown on the top activity, because a dialog needs an Activity window. The
        // passed context is not used.
        builder.show();
    }

    /**
     * 生成权限状态报告
     */
    public String generatePermissionReport(Context context) {
        StringBuilder report = new StringBuilder();
        // Builds one "key: value" line per item, joined by newlines with none after the last;
        // values are true or false, except N/A for background location below Android 10.
        report.append("notificationSer: ").append(hasNotificationPermission(context)).append("\n");
        report.append("location: ").append(hasLocationPermission(context)).append("\n");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            report.append("bgLocation: ").append(hasBackgroundLocationPermission(context)).append("\n");
        } else {
            report.append("bgLocation: ").append("N/A").append("\n");
        }
        // The call line checks READ_CALL_LOG alone, while phone below needs it together with
        // READ_PHONE_STATE, e.g. call log granted and phone state denied gives "call: true" and
        // "phone: false".
        report.append("call: ").append(PermissionUtils.isGranted(Manifest.permission.READ_CALL_LOG)).append("\n");
        report.append("contacts: ").append(hasContactsPermission(context)).append("\n");
        report.append("phone: ").append(hasPhonePermission(context)).append("\n");
        report.append("sms: ").append(hasSmsPermission(context)).append("\n");
        report.append("sd: ").append(hasStoragePermission(context)).append("\n");
        report.append("battery: ").append(isBatteryOptimizationDisabled(context));
        return report.toString();
    }

}
