/*
 * Decides and requests the access this app needs to see other installed packages, picking the
 * mechanism by Android release: on 11 and later a runtime check and request of QUERY_ALL_PACKAGES,
 * on 10 the usage-access app-op with a jump to its settings screen, and below 10 nothing, since
 * access is treated as already held. Callers check with checkAppListPermission and request with
 * requestAppListPermission. They then read the outcome from the permission-result callback through
 * checkPermissionResult, or by checking again after the settings screen returns. The class keeps
 * no state.
 */
package com.renralio.wrisound.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限管理工具类
 * 统一处理应用列表权限申请
 */
public class PermissionUtils {
    
    /** 权限请求码 */
    public static final int REQUEST_APP_LIST_PERMISSION = 1001;
    
    /** 查询所有应用包的权限 */
    public static final String QUERY_ALL_PACKAGES = "android.permission.QUERY_ALL_PACKAGES";
    
    /**
     * 检查应用列表权限
     * @param activity Activity上下文
     * @return true-已有权限，false-需要申请权限
     */
    public static boolean checkAppListPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        
        // The branches split by SDK level: for example API 29 runs only the usage-access check,
        // while API 28 falls through to true without asking the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 需要 QUERY_ALL_PACKAGES 权限
            return ContextCompat.checkSelfPermission(activity, QUERY_ALL_PACKAGES) 
                    == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Android 10 需要使用权限
            return hasUsageStatsPermission(activity);
        } else {
            // Android 10 以下版本，默认有权限
            return true;
        }
    }
    
    /**
     * 检查使用情况访问权限（Android 10）
     */
    private static boolean hasUsageStatsPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        
        // A missing AppOpsManager makes the next call throw, which the catch turns into false;
        // outside the default mode only MODE_ALLOWED passes, so MODE_IGNORED or MODE_ERRORED give
        // false.
        try {
            // 尝试检查包使用权限
            AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            // Usage access is the app-op the settings switch sets for this app's uid and package;
            // its default mode falls back to the permission grant. Any exception here counts as
            // not granted.
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), activity.getPackageName());
            return mode == AppOpsManager.MODE_DEFAULT
                    ? activity.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED
                    : mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 申请应用列表权限
     * @param activity Activity上下文
     * @param requestCode 请求码
     */
    public static void requestAppListPermission(Activity activity, int requestCode) {
        // A finishing or destroyed activity cannot start a dialog or screen, so the request is
        // dropped silently; below Android 10 neither branch matches and the call also does
        // nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 动态请求权限
            ActivityCompat.requestPermissions(activity, 
                    new String[]{QUERY_ALL_PACKAGES}, 
                    requestCode);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Android 10 跳转到使用权限设置页
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // This path reports back through onActivityResult with the same request code, not the
            // permissions callback, so the caller must call checkAppListPermission again there
            // instead of checkPermissionResult.
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * 申请应用列表权限（使用默认请求码）
     * @param activity Activity上下文
     */
    public static void requestAppListPermission(Activity activity) {
        requestAppListPermission(activity, REQUEST_APP_LIST_PERMISSION);
    }
    
    /**
     * 检查权限申请结果
     * @param requestCode 请求码
     * @param grantResults 授权结果
     * @return true-已获得权限，false-未获得或被拒绝
     */
    public static boolean checkPermissionResult(int requestCode, int[] grantResults) {
        // Only the first entry is read and the request code is ignored, matching the
        // single-permission request above; for example {GRANTED, DENIED} gives true, and a null or
        // empty array gives false.
        return grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 判断是否应该显示权限说明
     * @param activity Activity上下文
     * @param permissions 权限数组
     * @return true-应该显示说明，false-不需要显示
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, 
            String[] permissions) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() 
                || permissions == null) {
            return false;
        }
        
        // Returns true as soon as any one permission wants a rationale; an empty array skips the
        // loop and gives false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 跳转到应用设置页面
     * @param activity Activity上下文
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        
        // The fallback start in the catch is not guarded, so if the general settings screen cannot
        // open either, that exception reaches the caller.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI with the app's own name opens the settings screen on this app's
            // details page.
            intent.setData(Uri.fromParts("package", 
                    activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            // 如果跳转失败，使用通用设置页面
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
    
    /**
     * 检查权限
     * @param activity Activity上下文
     * @param permission 权限名称
     * @return true-已有权限，false-需要申请权限
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Works on every SDK level for any named permission; a null activity or name counts as not
        // granted.
        if (activity == null || permission == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, permission) 
                == PackageManager.PERMISSION_GRANTED;
    }
}
