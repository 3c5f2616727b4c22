/*
 * Shows a settings screen that lists the app's permissions and related system settings, tells the
 * user whether each one is on, and takes them to grant or manage it when they tap its row. The
 * rows are bound in initView, and clicks are dispatched by view id in onClick to one handler per
 * row. Each handler checks the current state through the shared PermissionHelper. It then starts a
 * request, opens a system screen, or shows a toast. updatePermissionStates rewrites every status
 * label and runs at setup, in onResume and in every request callback, so the labels follow changes
 * made here or in system settings.
 */
package com.renralio.wrisound.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.service.NotificationListener;
import com.renralio.wrisound.utils.permission.PermissionHelper;

/**
 * 权限设置页面
 */
public class PermissionActivity extends AppActivity {
    private final String TAG = "PermissionActivity";
    /**
     * Every state check and request on this screen goes through this single helper instance,
     * passing this activity as the context.
     */
    private final PermissionHelper permissionHelper = PermissionHelper.INSTANCE;

    /**
     * Tappable rows. The background running and media volume rows have no matching state label, so
     * their status is never shown on this screen.
     */
    private LinearLayout llMediaVolumeControlPermission; // 媒体音量控制
    private LinearLayout llNotificationPermission;   // 通知
    private LinearLayout llLocationPermission;      // 位置
    private LinearLayout llContactsPermission;      // 通讯录
    private LinearLayout llPhonePermission;         // 电话
    private LinearLayout llSmsPermission;           // 短信
    private LinearLayout llBatteryOptimizationWhitelist;   // 电池优化
    private LinearLayout llActivityPermission;      // 活动识别
    private LinearLayout llBackgroundRunningPermission; // 后台运行

    /**
     * Status labels, written only by updatePermissionStates with one of two fixed strings.
     */
    private AppCompatTextView tvNotificationState;
    private AppCompatTextView tvLocationState;
    private AppCompatTextView tvContactsState;
    private AppCompatTextView tvPhoneState;
    private AppCompatTextView tvSmsState;
    private AppCompatTextView tvBatteryOptimizationWhitelistState;
    private AppCompatTextView tvActivityState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        llMediaVolumeControlPermission = findViewById(R.id.ll_media_volume_control_permission);
        llNotificationPermission = findViewById(R.id.ll_notification_permission);
        llLocationPermission = findViewById(R.id.ll_location_permission);
        llContactsPermission = findViewById(R.id.ll_contacts_permission);
        llPhonePermission = findViewById(R.id.ll_phone_permission);
        llSmsPermission = findViewById(R.id.ll_sms_permission);
        llBatteryOptimizationWhitelist = findViewById(R.id.ll_battery_optimization_whitelist);
        llActivityPermission = findViewById(R.id.ll_activity_permission);
        llBackgroundRunningPermission = findViewById(R.id.ll_background_running_permission);

        tvNotificationState = findViewById(R.id.tv_notification_state);
        tvLocationState = findViewById(R.id.tv_location_state);
        tvContactsState = findViewById(R.id.tv_contacts_state);
        tvPhoneState = findViewById(R.id.tv_phone_state);
        tvSmsState = findViewById(R.id.tv_sms_state);
        tvBatteryOptimizationWhitelistState = findViewById(R.id.tv_battery_optimization_whitelist_state);
        tvActivityState = findViewById(R.id.tv_activity_state);

        // 设置点击监听
        setOnClickListener(
                llNotificationPermission,
                llLocationPermission,
                llContactsPermission,
                llPhonePermission,
                llSmsPermission,
                llBatteryOptimizationWhitelist,
                llActivityPermission,
                llBackgroundRunningPermission,
                llMediaVolumeControlPermission);

        // Fills the labels as soon as the views are bound; onResume refreshes them again whenever
        // the screen comes back.
        updatePermissionStates();
        // 活动识别权限项仅在 Android 10 及以上显示
        boolean hasActivityPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
        // VERSION_CODES.Q is API 29. Below it the row is GONE and cannot be tapped, although
        // updatePermissionStates still writes its label.
        llActivityPermission.setVisibility(hasActivityPermission ? View.VISIBLE : View.GONE);
        // 尝试隐藏存储权限项（如果布局中存在）
        View storageItem = findViewById(R.id.ll_storage_permission);
        // findViewById returns null when the id is not in the inflated layout, so each storage
        // view is hidden only if it is present. Without these checks, a layout lacking them would
        // throw a NullPointerException.
        if (storageItem != null) {
            storageItem.setVisibility(View.GONE);
        }
        View storageStateView = findViewById(R.id.tv_storage_state);
        if (storageStateView != null) {
            storageStateView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Queries the helper for seven states and writes "已开启" when a state holds and "未开启" otherwise.
     * Every label is rewritten on each call, so any caller gets a full refresh.
     */
    private void updatePermissionStates() {
        // 更新通知权限状态
        boolean hasNotificationPermission = permissionHelper.hasNotificationPermission(this);
        tvNotificationState.setText(hasNotificationPermission ? "已开启" : "未开启");

        // 更新位置权限状态
        boolean hasLocationPermission = permissionHelper.hasLocationPermission(this);
        tvLocationState.setText(hasLocationPermission ? "已开启" : "未开启");

        // 更新通讯录权限状态
        boolean hasContactsPermission = permissionHelper.hasContactsPermission(this);
        tvContactsState.setText(hasContactsPermission ? "已开启" : "未开启");

        // 更新电话权限状态
        boolean hasPhonePermission = permissionHelper.hasPhonePermission(this);
        tvPhoneState.setText(hasPhonePermission ? "已开启" : "未开启");

        // 更新短信权限状态
        boolean hasSmsPermission = permissionHelper.hasSmsPermission(this);
        tvSmsState.setText(hasSmsPermission ? "已开启" : "未开启");

        // 更新电池优化状态
        boolean isBatteryOptimizationDisabled = permissionHelper.isBatteryOptimizationDisabled(this);
        // "已开启" here means battery optimization is disabled for the app, that is, the whitelist
        // entry is on. It does not mean optimization itself is on.
        tvBatteryOptimizationWhitelistState.setText(isBatteryOptimizationDisabled ? "已开启" : "未开启");

        // 更新活动识别权限状态
        boolean hasActivityPermission = permissionHelper.hasActivityRecognitionPermission(this);
        // The negated test with swapped strings produces the same mapping as the other labels.
        tvActivityState.setText(!hasActivityPermission ? "未开启" : "已开启");

    }

    /**
     * Dispatches row clicks by view id. A view whose id matches none of the rows is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_notification_permission) {
            handleNotificationPermissionClick();
        } else if (id == R.id.ll_location_permission) {
            handleLocationPermissionClick();
        } else if (id == R.id.ll_contacts_permission) {
            handleContactsPermissionClick();
        } else if (id == R.id.ll_phone_permission) {
            handlePhonePermissionClick();
        } else if (id == R.id.ll_sms_permission) {
            handleSmsPermissionClick();
        } else if (id == R.id.ll_battery_optimization_whitelist) {
            handleBatteryPermissionClick();
        } else if (id == R.id.ll_activity_permission) {
            handleActivityPermissionClick();
        } else if (id == R.id.ll_background_running_permission) {
            handleBackgroundPermissionClick();
        } else if (id == R.id.ll_media_volume_control_permission) {
            handleMediaVolumePermissionClick();
        }
    }

    /**
     * Unlike the other permission handlers, a granted notification permission only shows a toast.
     * Otherwise it opens the notification settings screen with no callback, so the label is
     * refreshed by onResume when the user returns.
     */
    private void handleNotificationPermissionClick() {
        if (!permissionHelper.hasNotificationPermission(this)) {
            NotificationListener.helper.navigateToNotificationSettings(this);
        } else {
            Toast.makeText(this, "通知权限已开启", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When activity recognition is missing, requests it, refreshes all labels in the callback and
     * shows a toast on denial. When it is already granted, opens the app's system details page,
     * where the user can change it. The contacts, location, phone and SMS handlers follow this
     * same pattern.
     */
    private void handleActivityPermissionClick() {
        if (!permissionHelper.hasActivityRecognitionPermission(this)) {
            permissionHelper.requestActivityRecognitionPermission(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this, "活动识别权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    /**
     * Does not check the current state first. On Android 10 and above it always requests
     * background location and refreshes the labels in the callback. Older versions only get a
     * toast, and no label shows the result either way.
     */
    private void handleBackgroundPermissionClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionHelper.requestBackgroundLocationPermission(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this,
                            "后台位置权限被拒绝",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "当前系统版本不支持后台位置权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks to stop battery optimization only while it is still active; the callback refreshes the
     * labels and shows a toast when the request is not granted. When optimization is already
     * disabled it only shows a toast and offers no route to settings.
     */
    private void handleBatteryPermissionClick() {
        if (!permissionHelper.isBatteryOptimizationDisabled(this)) {
            permissionHelper.requestDisableBatteryOptimization(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this, "电池优化设置被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "电池优化已禁用", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleContactsPermissionClick() {
        if (!permissionHelper.hasContactsPermission(this)) {
            permissionHelper.requestContactsPermission(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this, "通讯录权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    private void handleLocationPermissionClick() {
        if (!permissionHelper.hasLocationPermission(this)) {
            permissionHelper.requestLocationPermission(this, true,
                    granted -> {
                        updatePermissionStates();
                        if (!granted) {
                            Toast.makeText(this, "位置权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    private void handlePhonePermissionClick() {
        if (!permissionHelper.hasPhonePermission(this)) {
            permissionHelper.requestPhonePermission(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this, "电话权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    private void handleSmsPermissionClick() {
        if (!permissionHelper.hasSmsPermission(this)) {
            permissionHelper.requestSmsPermission(this, granted -> {
                updatePermissionStates();
                if (!granted) {
                    Toast.makeText(this, "短信权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    /**
     * Opens the helper's media volume settings only on devices RomUtils identifies as Xiaomi.
     * Other devices get a toast and nothing else, and no state is read or shown for this row.
     */
    private void handleMediaVolumePermissionClick() {
        if (RomUtils.isXiaomi()) {
            permissionHelper.openXiaomiMediaVolumeSettings(this);
        } else {
            Toast.makeText(this, "此功能仅适用于小米手机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes the labels each time the activity returns to the foreground. This catches changes
     * made in the notification and app details screens that the handlers open, since those paths
     * have no callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatePermissionStates();
    }
}
