/*
 * Keeps the set of apps whose isNotificationEnabled flag is set in private SharedPreferences, as a
 * string set of package names, and passes the selected AppInfo objects to registered listeners.
 * Callers own the in-memory AppInfo list. saveSelectedStatus replaces the stored set from that
 * list, and updateAppSelection patches one package into it. clearAllSelections removes the key and
 * resets the flags, while restoreSelectedStatus copies the stored set back onto the flags. Save,
 * update and clear notify the listeners; restore and getSelectedApps do not. The listener list is
 * static, so every caller in the process shares it.
 */
package com.renralio.wrisound.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.renralio.wrisound.utils.AppListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppInfoPersistence {
    // 定义SharedPreferences的名称
    private static final String PREF_NAME = "app_info_prefs";
    // 定义存储被选中应用包名的键
    private static final String KEY_SELECTED_APPS = "selected_app_packages";

    // 定义静态的全局回调监听集合
    private static final List<OnSelectedAppsChangeListener> listeners = new ArrayList<>();

    // 定义内部接口用于回调，传递被选中的应用列表
    public interface OnSelectedAppsChangeListener {
        void onSelectedAppsChanged(List<AppListUtils.AppInfo> selectedApps);
    }

    // 添加回调监听器（内部保存集合）
    public static void addOnSelectedAppsChangeListener(OnSelectedAppsChangeListener listener) {
        // contains uses equals, so a listener that is already registered is skipped and is called
        // only once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // 移除回调监听器
    public static void removeOnSelectedAppsChangeListener(OnSelectedAppsChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    // 通知所有监听器发生变化
    private static void notifyListeners(List<AppListUtils.AppInfo> selectedApps) {
        // 复制一份列表避免并发问题
        List<OnSelectedAppsChangeListener> temp = new ArrayList<>(listeners);
        // Iterating a copy lets a listener add or remove listeners from inside its own callback
        // without a ConcurrentModificationException on the shared list.
        for (OnSelectedAppsChangeListener listener : temp) {
            listener.onSelectedAppsChanged(selectedApps);
        }
    }

    // 1. 保存所有已选中应用
    public static void saveSelectedStatus(Context context, List<AppListUtils.AppInfo> apps) {
        if (context == null || apps == null) return;

        // 提取所有被选中的应用包名
        Set<String> selectedApps = new HashSet<>();
        // The whole stored set is replaced, so any package that is missing from apps or has its
        // flag off is dropped; for example, stored {a,b} with only b enabled in apps saves {b}.
        for (AppListUtils.AppInfo app : apps) {
            if (app.isNotificationEnabled) {
                selectedApps.add(app.packageName);
            }
        }

        // 保存到SharedPreferences
        SharedPreferences preferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process already see the new set.
        preferences.edit()
                .putStringSet(KEY_SELECTED_APPS, selectedApps)
                .apply();

        // 通知监听器变化（验证并获取当前完整列表）
        List<AppListUtils.AppInfo> currentSelected = new ArrayList<>();
        for (AppListUtils.AppInfo app : apps) {
            if (app.isNotificationEnabled) {
                currentSelected.add(app);
            }
        }
        // Listeners get the list rebuilt from the flags, not the set read back from storage.
        notifyListeners(currentSelected);
    }

    // 2. 读取并恢复所有已选中应用
    public static void restoreSelectedStatus(Context context, List<AppListUtils.AppInfo> apps) {
        if (context == null || apps == null) return;

        // 从SharedPreferences读取选中的包名集合
        SharedPreferences preferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // The empty default covers both never-saved state and state after clearAllSelections, and
        // then every flag below turns off.
        Set<String> selectedApps = preferences.getStringSet(
                KEY_SELECTED_APPS, new HashSet<String>());

        // 遍历应用列表，设置选中状态
        for (AppListUtils.AppInfo app : apps) {
            // Each flag is overwritten, so an app that was set in memory but is absent from the
            // stored set becomes unselected; no listener is told.
            app.isNotificationEnabled = selectedApps.contains(app.packageName);
        }
    }

    // 3. 根据平时选择逻辑，实时选中和取消选中应用
    public static void updateAppSelection(Context context, AppListUtils.AppInfo app, List<AppListUtils.AppInfo> apps) {
        // apps may be null; the preference is still written, but no listener runs.
        if (context == null || app == null) return;

        // 获取SharedPreferences实例
        SharedPreferences preferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // 读取当前已存储的被选中应用集合
        Set<String> selectedApps = new HashSet<>(preferences.getStringSet(
                KEY_SELECTED_APPS, new HashSet<String>()));

        // 更新内存中的选中状态并同步到集合
        if (app.isNotificationEnabled) {
            // The set returned by getStringSet must not be modified, hence the copy into a new
            // HashSet above; stored {a,b} with app c enabled saves {a,b,c}.
            selectedApps.add(app.packageName);
        } else {
            selectedApps.remove(app.packageName);
        }

        // 保存更新后的集合
        preferences.edit()
                .putStringSet(KEY_SELECTED_APPS, selectedApps)
                .apply();

        // 通知监听器变化（验证并获取当前完整列表）
        if (apps != null) {
            // app only shows up here if it is the same object inside apps, with its flag already
            // set by the caller.
            List<AppListUtils.AppInfo> currentSelected = new ArrayList<>();
            for (AppListUtils.AppInfo a : apps) {
                if (a.isNotificationEnabled) {
                    currentSelected.add(a);
                }
            }
            notifyListeners(currentSelected);
        }
    }

    // 4. 清除所有选中，不需要选中任何应用
    public static void clearAllSelections(Context context, List<AppListUtils.AppInfo> apps) {
        // Listeners are sent an empty list even when apps is null.
        if (context == null) return;

        // 清除SharedPreferences中的选中记录
        SharedPreferences preferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // Removing the key makes later reads fall back to their empty default set.
        preferences.edit()
                .remove(KEY_SELECTED_APPS) // 移除键值对
                .apply();

        // 同时也更新内存中的列表，保持数据一致性
        if (apps != null) {
            for (AppListUtils.AppInfo app : apps) {
                app.isNotificationEnabled = false;
            }
        }

        // 通知监听器变化（传入空列表）
        notifyListeners(new ArrayList<AppListUtils.AppInfo>());
    }

    // 获取当前选中应用
    public static List<AppListUtils.AppInfo> getSelectedApps(List<AppListUtils.AppInfo> apps) {
        List<AppListUtils.AppInfo> selectedApps = new ArrayList<>();
        // A null apps gives an empty list, never null.
        if (apps == null) return selectedApps;

        // 遍历筛选出已选中的应用
        for (AppListUtils.AppInfo app : apps) {
            if (app.isNotificationEnabled) {
                selectedApps.add(app);
            }
        }
        return selectedApps;
    }
}
