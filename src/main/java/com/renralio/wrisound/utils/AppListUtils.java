/*
 * Stores per-app notification on/off choices and an incoming-call alert switch in one private
 * SharedPreferences file, and lists installed apps with their stored choice attached. Only
 * disabled package names are kept, so any package missing from that set reads as enabled,
 * including newly installed ones. The app's own package is skipped when listing and saving, and
 * reported as disabled when queried. getInstalledApps reads the disabled set once and marks each
 * listed app from it, while saveNotificationStatus and clearAllNotificationSettings are the only
 * writers of that set.
 */
package com.renralio.wrisound.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Android 应用工具类
 * 功能：
 * 1. 获取已安装应用(排除当前应用)的包信息（包括图标，应用名称，版本号）
 * 2. 将通知启用/禁用的状态保存到 SharedPreferences
 * 3. 根据包名获取通知启用/禁用的状态
 *
 * 注意：
 * SharedPreferences 的数据会在应用卸载时丢失
 */
public final class AppListUtils {

    // SharedPreferences 相关常量定义
    private static final String PREF_NAME = "app_notification_settings"; // SharedPreferences 文件名
    /**
     * The set holds disabled packages rather than enabled ones, so an absent key or empty set
     * means every app is enabled.
     */
    private static final String KEY_DISABLED_APPS = "disabled_apps"; // 存储已禁用应用集合的键
    /**
     * When this key is absent, isIncomingCallNotificationEnabled reads false, so the switch starts
     * off.
     */
    private static final String KEY_INCOMING_CALL_ENABLED = "incoming_call_notification_enabled"; // 存储来电通知开关的键


    /**
     * 应用信息数据类
     * 用于封装应用的基本信息和状态
     */
    public static class AppInfo {
        /**
         * AppInfo is a snapshot filled by getInstalledApps; changing isNotificationEnabled on it
         * stores nothing until saveNotificationStatus is called.
         */
        public String packageName;      // 应用包名（唯一标识）
        public String appName;          // 应用名称（用户可见）
        public String versionName;      // 版本名称（如 1.0.0）
        public int versionCode;         // 版本号（整数）
        public Drawable icon;           // 应用图标
        public boolean isSystemApp;     // 是否为系统应用
        public boolean isNotificationEnabled; // 通知是否启用
    }

    /**
     * Throwing here also blocks creation through reflection, not just through ordinary code.
     */
    private AppListUtils() {
        throw new AssertionError("工具类不允许实例化");
    }

    /**
     * 保存来电通知开关状态
     * @param context 上下文，不能为空
     * @param enabled 来电通知开关状态，true 为启用，false 为禁用
     */
    public static void saveIncomingCallNotificationStatus(Context context, boolean enabled) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        // apply() makes the new value visible to later reads at once and writes the file in the
        // background.
        getSharedPreferences(context).edit().putBoolean(KEY_INCOMING_CALL_ENABLED, enabled).apply();
    }

    /**
     * 检查来电通知是否启用
     * @param context 上下文，不能为空
     * @return true 表示启用，false 表示禁用
     */
    public static boolean isIncomingCallNotificationEnabled(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        return getSharedPreferences(context).getBoolean(KEY_INCOMING_CALL_ENABLED, false);
    }

    /**
     * 获取系统中已安装的应用列表
     *
     * @param context 上下文，不能为空
     * @param includeSystemApps 是否包含系统应用
     * @return 应用信息列表
     */
    public static List<AppInfo> getInstalledApps(Context context, boolean includeSystemApps) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        List<AppInfo> appList = new ArrayList<>();
        // The disabled set is fetched once before the loop instead of once per package, which
        // keeps the SharedPreferences read and copy out of the per-app work.
        final PackageManager pm = context.getPackageManager();

        // 获取已保存的禁用通知列表
        Set<String> disabledPackages = getDisabledPackages(context);

        // 获取当前应用包名（用于排除自己应用）
        final String selfPackageName = context.getPackageName();

        try {
            // The try covers the whole loop, so an exception partway through returns the apps
            // gathered so far rather than an empty list.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            for (PackageInfo packageInfo : packages) {

                // 排除当前应用
                if (packageInfo.packageName.equals(selfPackageName)) {
                    continue;
                }

                // The FLAG_SYSTEM bit decides system status. When includeSystemApps is false, such
                // packages are skipped before any label or icon is loaded.
                boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (!includeSystemApps && isSystemApp) {
                    continue;
                }

                // Example: with a stored disabled set of {com.a}, com.a is listed with
                // notifications off and every other listed package with them on.
                AppInfo appInfo = new AppInfo();
                appInfo.packageName = packageInfo.packageName;
                appInfo.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                appInfo.versionName = packageInfo.versionName;
                appInfo.versionCode = packageInfo.versionCode;
                appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
                appInfo.isSystemApp = isSystemApp;
                // 检查通知状态（如果在禁用集合中，则设置为 false）
                appInfo.isNotificationEnabled = !disabledPackages.contains(packageInfo.packageName);

                appList.add(appInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appList;
    }

    /**
     * 保存应用通知状态到 SharedPreferences
     *
     * @param context 上下文，不能为空
     * @param packageName 应用包名，不能为空
     * @param enabled true 为启用，false 为禁用
     */
    public static void saveNotificationStatus(Context context, String packageName, boolean enabled) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        if (packageName == null || packageName.isEmpty()) {
            throw new IllegalArgumentException("packageName不能为空");
        }

        // 排除当前应用
        if (packageName.equals(context.getPackageName())) {
            return; // 直接返回，不处理当前应用
        }

        SharedPreferences prefs = getSharedPreferences(context);
        // 注意：必须创建新集合，否则 SharedPreferences 可能不会检测到变化
        Set<String> disabledPackages = new HashSet<>(prefs.getStringSet(KEY_DISABLED_APPS, new HashSet<>()));

        // The set has no duplicates, so adding a name already present or removing one that is
        // absent leaves it unchanged.
        if (!enabled) {
            // 若要禁用通知，则将包名加入集合
            disabledPackages.add(packageName);
        } else {
            disabledPackages.remove(packageName);
        }

        // The whole set is written back under one key, replacing the previous set rather than
        // merging with it.
        prefs.edit().putStringSet(KEY_DISABLED_APPS, disabledPackages).apply();
    }

    /**
     * 获取所有禁用通知的应用包名集合
     *
     * @param context 上下文，不能为空
     * @return 禁用通知的应用包名集合
     */
    public static Set<String> getDisabledPackages(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        // Set.copyOf returns an unmodifiable copy, so callers cannot change the stored set through
        // it; calling add or remove throws UnsupportedOperationException.
        return Set.copyOf(getSharedPreferences(context).getStringSet(KEY_DISABLED_APPS, new HashSet<>()));
    }

    /**
     * 根据包名，检查应用通知是否启用
     *
     * @param context 上下文，不能为空
     * @param packageName 应用包名，不能为空
     * @return true 表示启用，false 表示禁用
     */
    public static boolean isNotificationEnabled(Context context, String packageName) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        if (packageName == null || packageName.isEmpty()) {
            throw new IllegalArgumentException("packageName不能为空");
        }

        // 如果当前应用，默认是禁用的
        if (packageName.equals(context.getPackageName())) {
            return false;
        }

        // Each call reads the preferences and copies the whole set, so code checking many packages
        // should call getDisabledPackages once and query that set.
        return !getDisabledPackages(context).contains(packageName);
    }

    /**
     * 清除所有通知设置，全部清空，默认全部启用
     *
     * @param context 上下文，不能为空
     */
    public static void clearAllNotificationSettings(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        // Both keys are removed in one edit. Afterwards every app reads as enabled and the
        // incoming-call switch reads false.
        getSharedPreferences(context).edit().remove(KEY_DISABLED_APPS).remove(KEY_INCOMING_CALL_ENABLED).apply();
    }

    /**
     * 获取 SharedPreferences
     * 私有工具方法，用于传入 Preferences 文件名
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and every method here shares this
        // one file.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
