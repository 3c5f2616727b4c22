/*
 * Hosts the app's two main pages in a ViewPager and, once data loads, starts a set of start-up
 * checks: runtime phone and notification permissions, the battery-optimization exemption, an
 * upgrade check keyed by the device serial, and notification-listener access and service state. It
 * also registers a callback with Smable3SimpleManager, so an incoming-call status from the
 * connected device either answers the ringing call (status 0) or ends it (any other status). Two
 * boolean flags keep the notification and battery dialogs from being shown twice while one is
 * already open. Pressing back moves the task to the background instead of finishing the activity.
 */
package com.renralio.wrisound.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.permissions.XXPermissions;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.app.AppFragment;
import com.renralio.wrisound.manager.AppVersionManager;
import com.renralio.wrisound.other.PermissionCallback;
import com.renralio.wrisound.service.NotificationListener;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.ui.dialog.MessageDialog;
import com.renralio.wrisound.ui.fragment.MainFragment;
import com.renralio.wrisound.ui.fragment.SettingFragment;
import com.renralio.wrisound.utils.DeviceUtils;
import com.renralio.wrisound.utils.permission.PermissionHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppActivity {

    private static final String TAG = "HomeActivity";

    // Fragment 相关常量
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";
    /**
     * Extra keys for the launching intent; start() writes the fragment class under the first key.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";

    // 标记对话框是否正在显示
    private boolean isNotificationDialogShowing = false;
    /**
     * Set when the battery dialog opens. It is cleared on cancel, or once the exemption request
     * reports a result, so checkBatteryOptimization never opens a second dialog over a pending
     * one.
     */
    private boolean isBatteryDialogShowing = false;

    private ViewPager mViewPager;

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    /**
     * Opens the home screen with MainFragment requested as the page.
     */
    public static void start(Context context) {
        // 默认跳转到主页
        start(context, MainFragment.class);
    }

    /**
     * The fragment class travels as a Serializable extra. A context that is not an Activity, such
     * as a service or the application, has no task to join, so FLAG_ACTIVITY_NEW_TASK is added in
     * that case only.
     */
    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        // mViewPager must be assigned on the line above, because initViewPager sets the adapter on
        // it.
        initViewPager();
    }

    /**
     * The checks below each start their own dialog or asynchronous request. None of them waits for
     * another to finish, so their prompts can overlap.
     */
    @Override
    protected void initData() {
        // 请求所有必要权限
        requestNecessaryPermissions();

        // 检查电池优化设置
        checkBatteryOptimization();

        // 检查升级
        checkAppUpgrade();

        // 注册来电状态回调
        initIncomingCallCallback();

        // 检查通知监听权限和服务状态
        checkNotificationListenerStatus();
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {
        // Page order sets the indices: MainFragment is page 0 and SettingFragment is page 1, which
        // matches the bounds switchFragment checks against getCount().
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MainFragment.newInstance());
        mPagerAdapter.addFragment(SettingFragment.newInstance());

        // 设置适配器
        mViewPager.setAdapter(mPagerAdapter);

        // Hands the launching intent to onNewIntent; that override only forwards it to the
        // superclass.
        onNewIntent(getIntent());
    }

    /**
     * 请求所有必要权限
     */
    private void requestNecessaryPermissions() {
        // 创建权限列表
        List<String> permissions = new ArrayList<>();

        // 添加通话相关权限
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        // Phone state and call log are requested together with the version-dependent permissions
        // below, in a single XXPermissions request.
        permissions.add(Manifest.permission.READ_CALL_LOG);

        // 添加 Android 8.0+ 需要的电话权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // READ_PHONE_NUMBERS is a runtime permission only from API 26, so it is added only on
            // those versions.
            permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
        }

        // 添加 Android 13+ 的通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS exists as a runtime permission only from API 33; on older
            // versions notifications need no request.
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // 使用 XXPermissions 请求权限
        XXPermissions.with(this)
                .permission(permissions)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. Otherwise
                        // only some of them were, and a toast warns about reduced features.
                        if (all) {
                            Log.i(TAG, "所有必要权限已授予");
                        } else {
                            Toast.makeText(HomeActivity.this,
                                    "部分权限未授予，功能可能受限",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means at least one permission was permanently denied. The system
                        // dialog cannot ask again, so the settings page is opened for the denied
                        // list.
                        if (never) {
                            Toast.makeText(HomeActivity.this,
                                    "部分权限被永久拒绝，请在设置中开启",
                                    Toast.LENGTH_SHORT).show();
                            // 跳转到应用权限设置页
                            XXPermissions.startPermissionActivity(HomeActivity.this, permissions);
                        } else {
                            Toast.makeText(HomeActivity.this,
                                    "权限被拒绝，功能可能受限",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 检查存储权限
     * @return true if permission granted
     */
    private boolean checkStoragePermission() {
        // Returns false at once while the request is still pending. The request callback only
        // shows a toast on denial, so a caller has to check again afterwards to learn the outcome.
        if (!PermissionHelper.INSTANCE.hasStoragePermission(this)) {
            PermissionHelper.INSTANCE.requestStoragePermission(this, (granted) -> {
                if (!granted) {
                    Toast.makeText(this, "需要存储权限才能使用此功能",
                            Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 检查通知使用权限
     * @return true if permission granted
     */
    public final boolean checkNotificationPermission() {
        // The return value is the access state at the moment of the call; the dialog cannot change
        // it. The dialog is not cancelable, so only its two buttons clear the flag that blocks a
        // second dialog.
        boolean notificationAccessGranted = NotificationListener.helper.isNotificationAccessGranted(getContext());
        if (!notificationAccessGranted && !isNotificationDialogShowing) {
            isNotificationDialogShowing = true;
            new MessageDialog.Builder(this)
                    .setTitle("通知权限请求")
                    .setMessage(getContext().getString(R.string.allow_notification_access, AppUtils.getAppName()))
                    .setConfirm(R.string.common_permission_goto)
                    .setCancel(R.string.common_cancel)
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // 尝试使用 NotificationListener 提供的方法
                            NotificationListener.helper.navigateToNotificationSettings(HomeActivity.this);
                            // The flag is cleared as soon as settings opens, so a later check can
                            // prompt again if access is still missing.
                            isNotificationDialogShowing = false;
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            isNotificationDialogShowing = false;
                            Toast.makeText(HomeActivity.this,
                                    "通知权限未授予，部分功能可能受影响",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }).show();
        }
        // 如果已授权，不显示任何对话框，直接返回 true
        return notificationAccessGranted;
    }

    /**
     * 检查电池优化设置
     */
    private void checkBatteryOptimization() {
        // 检查应用是否已被设置为电池优化白名单
        if (!PermissionHelper.INSTANCE.isBatteryOptimizationDisabled(this) && !isBatteryDialogShowing) {
            // Set before show() so that a repeated call made while this dialog is up skips the
            // whole block.
            isBatteryDialogShowing = true;
            new MessageDialog.Builder(this)
                    .setTitle("")
                    .setMessage("请解除电池优化限制，否则可能影响应用功能")
                    .setConfirm(R.string.common_permission_goto)
                    .setCancel(R.string.common_cancel)
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirm does not clear the flag itself; it is cleared only when the
                            // exemption request reports back, whatever the result.
                            PermissionHelper.INSTANCE.requestDisableBatteryOptimization(HomeActivity.this, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    isBatteryDialogShowing = false;
                                }
                            });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            isBatteryDialogShowing = false;
                            Toast.makeText(HomeActivity.this,
                                    "电池优化未禁用，部分功能可能受影响",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }).show();
        }
    }

    /**
     * 检查应用升级
     */
    private void checkAppUpgrade() {
        // The device serial number is passed to the upgrade check.
        AppVersionManager.getInstance().checkIsNeedUpgradeApp(DeviceUtils.getDeviceSerialNumber(this));
    }

    /**
     * 初始化来电状态回调
     */
    private void initIncomingCallCallback() {
        // The registered callback keeps a reference to this activity and drives acceptCall and
        // rejectCall from device status codes.
        Smable3SimpleManager.INSTANCE.registerIncomingCallCallback(new Smable3SimpleManager.IncomingCallCallback() {
            @Override
            public void onIncomingCallStatus(int status) {
                Log.i(TAG, "来电状态变化: " + status);
                // Only status 0 answers the call. Every other value, including an unexpected one,
                // goes to rejectCall.
                if (status == 0) {
                    acceptCall();
                } else {
                    rejectCall();
                }
            }
        });
    }

    /**
     * 检查通知监听服务状态
     */
    private void checkNotificationListenerStatus() {
        // 首先检查通知权限
        checkNotificationPermission();

        // 检查服务是否正在运行
        if (!NotificationListener.helper.isServiceRunning()) {
            Log.i(TAG, "通知监听服务未运行，尝试重新启用");
            // 尝试重新启用服务
            NotificationListener.helper.reEnableService(this);
        }
    }

    /**
     * 接听电话
     */
    private void acceptCall() {
        try {
            // From API 26, TelecomManager.acceptRingingCall is used. Older versions instead
            // simulate a headset hook button press through AudioManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    telecomManager.acceptRingingCall();
                }
            } else {
                // 兼容旧版本的代码
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // A down event followed by an up event forms one full press; dispatching only the
                // down event would not complete it.
                KeyEvent hookDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                KeyEvent hookUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                if (audioManager != null) {
                    audioManager.dispatchMediaKeyEvent(hookDown);
                    audioManager.dispatchMediaKeyEvent(hookUp);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from the telecom service, is logged and
            // dropped, so the caller sees no error.
            Log.e(TAG, "接听电话失败: " + e.getMessage());
        }
    }

    /**
     * 拒绝电话
     */
    private void rejectCall() {
        try {
            // TelecomManager.endCall is available from API 28; earlier versions reach the internal
            // telephony interface by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // Returns silently if READ_PHONE_STATE is not held, before isInCall is queried.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // endCall runs only when a call is in progress; with no active call nothing
                // happens.
                if (telecomManager != null && telecomManager.isInCall()) {
                    telecomManager.endCall();
                }
            } else {
                // 使用反射拒听电话
                Class<?> iTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
                // Looks up endCall on the internal interface class; it is invoked on the binder
                // object fetched below.
                Method method = iTelephonyClass.getMethod("endCall");
                // The TelephonyManager is no ITelephony: its hidden getITelephony hands out the binder.
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                // The hidden getter is called on the telephony system service, and it returns the
                // object that endCall is invoked on.
                Object iTelephony = getITelephony.invoke(getSystemService(Context.TELEPHONY_SERVICE));
                method.invoke(iTelephony);
            }
        } catch (Exception e) {
            // Reflection failures on either path land here and are only logged.
            Log.e(TAG, "拒接电话失败: " + e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 切换 Fragment
     * @param index Fragment 索引 (0=主页, 1=设置)
     */
    private void switchFragment(int index) {
        // -1 means no page was requested, so it returns without touching the pager. Any other
        // index outside 0..getCount()-1 is also ignored.
        if (index == -1) {
            return;
        }
        if (index >= 0 && index < mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(index);
            // 对于旧版 ViewPager，使用setCurrentItem方法切换
        }
    }

    /**
     * 按下返回键时，将应用退到后台
     */
    @Override
    public void onBackPressed() {
        // 将当前Activity移动到后台，而不是终止它
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
