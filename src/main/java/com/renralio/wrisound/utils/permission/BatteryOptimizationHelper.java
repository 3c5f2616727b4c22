/*
 * Checks and requests this app's exemption from the system's battery optimizations. The check asks
 * PowerManager whether the package is already on the ignore list. The request is handed to
 * PermissionFragment on the current top activity, and a private adapter turns its boolean result
 * into the onGranted or onDenied call of a blankj SimpleCallback. openBatteryOptimizationSettings
 * instead starts the system exemption screen from a Fragment with request code 201, so the outcome
 * returns to that fragment's onActivityResult.
 */
package com.renralio.wrisound.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.renralio.wrisound.manager.ActivityManager;

/**
 * 简化的电池优化忽略 Helper
 * 使用 PermissionFragment 统一处理权限请求
 */
public class BatteryOptimizationHelper {

    /**
     * Shared instance used by PermissionHelper; the class keeps no fields, so nothing carries over
     * between calls.
     */
    public static final BatteryOptimizationHelper INSTANCE = new BatteryOptimizationHelper();
    
    /**
     * Request code given to startActivityForResult so the fragment can match the returned result
     * to this settings screen.
     */
    public static final int REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = 201;

    /**
     * 检查是否已忽略电池优化
     */
    public boolean isBatteryOptimizationDisabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, so callers go on to request the exemption.
        if (powerManager == null) {
            return false;
        }
        
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 请求忽略电池优化
     * 使用 PermissionFragment 统一处理
     */
    public void requestDisableBatteryOptimization(Context context, PermissionUtils.SimpleCallback callback) {
        // 获取当前Activity
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // With no usable top activity the request is dropped: the callback gets neither onGranted
        // nor onDenied, so a caller waiting on it receives no answer.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        
        // 使用 Fragment 请求忽略电池优化权限
        PermissionFragment.requestPermission(
            activity,
            PermissionFragment.PermissionType.BATTERY_OPTIMIZATIONS,
            new BatteryOptimizationCallbackAdapter(callback)
        );
    }

    /**
     * 打开电池优化设置页面
     */
    public void openBatteryOptimizationSettings(Fragment fragment) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app as the one to exempt; if the fragment is detached,
            // getActivity() yields null and the resulting exception lands in the catch below.
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            fragment.startActivityForResult(intent, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS);
        } catch (Exception e) {
            // Any failure, such as no activity handling the action, is logged and shown as a long
            // toast instead of being thrown to the caller.
            e.printStackTrace();
            android.widget.Toast.makeText(fragment.getActivity(), "无法打开电池优化设置", android.widget.Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * 回调适配器
     */
    private static class BatteryOptimizationCallbackAdapter implements PermissionFragment.PermissionCallback {
        private final PermissionUtils.SimpleCallback callback;
        
        public BatteryOptimizationCallbackAdapter(PermissionUtils.SimpleCallback callback) {
            this.callback = callback;
        }
        
        @Override
        public void onPermissionResult(boolean granted) {
            // A null callback makes the result a no-op; otherwise true maps to onGranted and false
            // to onDenied.
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }
    }
}
