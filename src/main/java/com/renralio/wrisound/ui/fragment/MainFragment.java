/*
 * Home screen fragment that shows the current or last-known watch, the stored do-not-disturb
 * window and an incoming-call alert switch, and opens other screens from its rows. initView binds
 * the views, draws the device card once and builds the data callback. initData then registers that
 * callback and a device-state listener, so initView must run first or a null callback would be
 * registered. Every device event ends in showDevice, which chooses between the live device, the
 * first history entry and a bind prompt. onResume rebuilds the do-not-disturb text, and onDestroy
 * unregisters both listeners.
 */
package com.renralio.wrisound.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.valrevia.smable3.entity.BleDeviceInfo2;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BleTimeRange;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.app.AppFragment;
import com.renralio.wrisound.smable.BleNotificationManager;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.smable.VoiBleDevice;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.ui.activity.CalendarActivity;
import com.renralio.wrisound.ui.activity.DeviceActivity;
import com.renralio.wrisound.ui.activity.HelpActivity;
import com.renralio.wrisound.ui.activity.NotDisturbActivity;
import com.renralio.wrisound.ui.activity.ScanActivity;
import com.renralio.wrisound.ui.activity.SettingActivity;
import com.renralio.wrisound.utils.NotDisturbConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainFragment extends AppFragment<AppActivity> implements SwitchButton.OnCheckedChangeListener {

    private static final String TAG = "MainFragment";
    private SettingBar connectBar, settingBar, chatBar, helpBar,  callBar, disturbBar;

    /**
     * Device card container; the name, status, icon, battery and MAC views are looked up inside it
     * rather than in the whole fragment layout.
     */
    private LinearLayout m_center_layout;

    private AppCompatTextView tvDeviceName; // 手表名称
    private AppCompatTextView tvConnectionStatus; // 手表状态
    private AppCompatTextView tvBattery;
    private AppCompatTextView tvConnectionStatusIcon; // 连接状态图标

    /**
     * showDevice shows these two layouts alternately, so exactly one of the device card and the
     * bind prompt is visible after each call.
     */
    private LinearLayout m_ll_device_state;
    private LinearLayout m_ll_bind_device;

    private @NonNull SwitchButton switch_button;
    private AppCompatButton mBindDevice;

    /**
     * Filled by updateDndStatusText on each resume, not in initView.
     */
    private AppCompatTextView tv_dnd_status;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        connectBar = findViewById(R.id.sb_connect_b1);
        settingBar = findViewById(R.id.sb_settings);
        chatBar = findViewById(R.id.sb_chat_history);
        helpBar = findViewById(R.id.sb_help);
        callBar = findViewById(R.id.sb_call_alert);
        disturbBar = findViewById(R.id.sb_do_not_disturb);
        tv_dnd_status = findViewById(R.id.tv_dnd_status);

        // 设备信息
        m_center_layout = findViewById(R.id.dev_info);
        tvDeviceName = m_center_layout.findViewById(R.id.watch_name);
        tvConnectionStatus = m_center_layout.findViewById(R.id.watch_status);
        tvConnectionStatusIcon = m_center_layout.findViewById(R.id.watch_status_icon);
        tvBattery = m_center_layout.findViewById(R.id.watch_battery);
        final AppCompatTextView tvMac = m_center_layout.findViewById(R.id.watch_mac);
        // The MAC line is hidden and this class never fills it.
        tvMac.setVisibility(View.GONE);

        mBindDevice = findViewById(R.id.btn_bind_device);

        m_ll_device_state = findViewById(R.id.ll_device_state);
        m_ll_bind_device = findViewById(R.id.ll_bind_device);


        // Draws the card once from whatever device the manager holds at creation; later changes
        // arrive through deviceStateListener once initData registers it.
        VoiBleDevice voiBleDevice = VoiBleDeviceManager.getInstance().getCurrentVoiBleDevice();
        showDevice(voiBleDevice != null, voiBleDevice);

        switch_button = findViewById(R.id.sb_setting_switch);
        boolean incomingCallNotificationEnabled = BleNotificationManager.getInstance().isIncomingCallNotificationEnabled();
        // The stored state is applied before the listener is attached, so restoring it does not
        // call onCheckedChanged and write the same value back.
        switch_button.setChecked(incomingCallNotificationEnabled);
        switch_button.setOnCheckedChangeListener(this);

        // One listener serves every row; onClick tells them apart by comparing view identity.
        setOnClickListener(
                mBindDevice,
                connectBar,
                settingBar,
                chatBar,
                helpBar,
                callBar,
                disturbBar
        );

        // 初始化数据接收回调
        dataReceivedCallback = new Smable3SimpleManager.DataReceivedCallback() {
            @Override
            public void onReadNoDisturb(BleNoDisturbSettings noDisturbSettings) {
                // Only the first of the three time ranges is read, and only for logging; the
                // settings and that range are expected to be non-null.
                final BleTimeRange mBleTimeRange1 = noDisturbSettings.getMBleTimeRange1();
                Log.d(TAG, "onReadNoDisturb: " + mBleTimeRange1.getMEnabled() + " " + mBleTimeRange1.getMStartHour() + ":" + mBleTimeRange1.getMStartMinute() + " " + mBleTimeRange1.getMEndHour() + ":" + mBleTimeRange1.getMEndMinute() );
            }

            // The remaining callbacks are empty, so power, address, firmware and device-info
            // readings are ignored by this fragment.
            @Override
            public void onReadFirmwareVersion(String firmwareVersion) {}

            @Override
            public void onReadPower(int power) {}

            @Override
            public void onReadBleAddress(String mac) {}

            @Override
            public void onReadDeviceInfo2(BleDeviceInfo2 deviceInfo2) {}
        };
    }

    @Override
    protected void initData() {
        // Both registrations are undone in onDestroy, which pairs the listener's lifetime with the
        // fragment's.
        VoiBleDeviceManager.getInstance().registerDeviceStateListener(deviceStateListener);
        Smable3SimpleManager.INSTANCE.registerDataReceivedCallback(dataReceivedCallback);
    }

    @Override
    public void onClick(View view) {
        // Views with no matching branch, such as callBar, do nothing when clicked.
        if (view == mBindDevice) {
            startActivity(ScanActivity.class);
        } else if (view == connectBar) {
            startActivity(DeviceActivity.class);
        } else if (view == settingBar) {
            startActivity(SettingActivity.class);
        } else if (view == chatBar) {
            startActivity(CalendarActivity.class);
        } else if (view == helpBar) {
            startActivity(HelpActivity.class);
        } else if (view == disturbBar) {
            startActivity(new Intent(getAttachActivity(), NotDisturbActivity.class));
        }
    }

    // 更新设备状态
    private void updateDeviceStatus(VoiBleDevice device) {
        // A null device does not blank the card; showDevice(false) falls back to the first history
        // device or the bind prompt.
        if (device == null) {
            showDevice(false, null);
            return;
        }
        showDevice(true, device);
    }

    /**
     * When isCurrentDevice is true, voiBleDevice must be non-null, which both callers guarantee.
     * Trace: with a current device the live name, status and battery are shown; with none but a
     * history list, entry 0 is shown as not connected; with neither, only the bind prompt is
     * visible.
     */
    private void showDevice(final boolean isCurrentDevice, final VoiBleDevice voiBleDevice) {
        if (isCurrentDevice) {
            m_ll_bind_device.setVisibility(View.GONE);
            m_ll_device_state.setVisibility(View.VISIBLE);
            tvDeviceName.setText(voiBleDevice.getName());
            // Text and icon colour both follow getBluetoothState: true gives the connected label
            // in green, false the not-connected label in red.
            boolean connected = voiBleDevice.getBluetoothState(); // the heartbeat's verdict
            tvConnectionStatus.setText(connected ? "已连接" : "未连接");
            tvConnectionStatusIcon.setTextColor(getColor(connected ? com.hjq.base.R.color.green : com.hjq.base.R.color.red));
            // The battery level is shown as a bare number, so 85 becomes "85" with no unit added.
            tvBattery.setText(String.valueOf(voiBleDevice.getBatteryLevel()));
        } else {
            // History is re-read from the manager on every call rather than taken from any
            // listener argument.
            final List<VoiBleDevice> historyDevices = VoiBleDeviceManager.getInstance().getHistoryDevices();
            if (historyDevices != null && !historyDevices.isEmpty()) {
                m_ll_bind_device.setVisibility(View.GONE);
                m_ll_device_state.setVisibility(View.VISIBLE);
                // Only entry 0 is shown, and its status is forced to not connected and red
                // whatever state the object holds.
                final VoiBleDevice historyDevice = historyDevices.get(0);
                tvDeviceName.setText(historyDevice.getName());
                tvConnectionStatus.setText("未连接");
                tvConnectionStatusIcon.setTextColor(getColor(com.hjq.base.R.color.red));
                tvBattery.setText(String.valueOf(historyDevice.getBatteryLevel()));
            } else {
                m_ll_device_state.setVisibility(View.GONE);
                m_ll_bind_device.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every event is routed into updateDeviceStatus, so the card always redraws through the same
     * three-way choice in showDevice.
     */
    private final VoiBleDeviceManager.DeviceStateListener deviceStateListener = new VoiBleDeviceManager.DeviceStateListener() {
        @Override
        public void onCurrentDeviceChanged(@Nullable VoiBleDevice newDevice) {
            updateDeviceStatus(newDevice);
        }

        @Override
        public void onHistoryDevicesChanged(@NonNull List<VoiBleDevice> devices) {
            // A non-empty list is ignored. An emptied list passes null, so the card drops to the
            // history or bind branch even if a current device is still set.
            if (devices.isEmpty()) {
                updateDeviceStatus(null); // 当设备列表为空时更新UI
            }
        }

        @Override
        public void onDeviceStatusChanged(@NonNull VoiBleDevice device) {
            updateDeviceStatus(device);
        }
    };

    @Override
    public void onCheckedChanged(final SwitchButton button, final boolean isChecked) {
        // Each toggle writes straight through to BleNotificationManager; the fragment keeps no
        // copy of the value.
        BleNotificationManager.getInstance().setIncomingCallNotificationEnabled(isChecked);
    }

    /**
     * "a h:mm" puts the am/pm marker before a 12-hour hour with no leading zero. With
     * Locale.CHINA, 22:05 formats as the Chinese PM marker followed by "10:05".
     */
    private final SimpleDateFormat periodFormat = new SimpleDateFormat("a h:mm", Locale.CHINA);
    /**
     * Assigned in initView, registered in initData, then unregistered and cleared to null in
     * onDestroy.
     */
    private Smable3SimpleManager.DataReceivedCallback dataReceivedCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting to null makes any later onDestroy call skip the unregister.
        if (dataReceivedCallback != null) {
            Smable3SimpleManager.INSTANCE.unregisterDataReceivedCallback(dataReceivedCallback);
            dataReceivedCallback = null;
        }
        VoiBleDeviceManager.getInstance().unregisterDeviceStateListener(deviceStateListener);
    }

    @Override
    public void onResume() {
        // Runs on every resume rather than once, so the text follows NotDisturbConfig each time
        // the fragment returns to the foreground.
        super.onResume();
        // 更新勿扰的状态
        updateDndStatusText();
    }

    /**
     * Returns the first range that isValidTimeRange accepts, checked in the order 1, 2, 3, or null
     * if none passes. Example: range 1 at 00:00–00:00 and range 2 at 22:00–07:00 gives range 2.
     */
    private BleTimeRange getValidTimeRange(final BleNoDisturbSettings settings) {
        if (isValidTimeRange(settings.getMBleTimeRange1())) return settings.getMBleTimeRange1();
        if (isValidTimeRange(settings.getMBleTimeRange2())) return settings.getMBleTimeRange2();
        if (isValidTimeRange(settings.getMBleTimeRange3())) return settings.getMBleTimeRange3();
        return null;
    }

    private boolean isValidTimeRange(final BleTimeRange range) {
        if (range == null) return false;
        // A range counts as set when any of its four fields is non-zero, so 00:00–00:00 is treated
        // as empty; its enabled flag is not consulted.
        return range.getMStartHour() != 0 || range.getMStartMinute() != 0 || range.getMEndHour() != 0 || range.getMEndMinute() != 0;
    }

    private void updateDndStatusText() {

        StringBuilder dndText = new StringBuilder();
        // 勿扰模式状态
        final int enabledStatus = NotDisturbConfig.getInstance().getIsEnabled();
        final int startHour = NotDisturbConfig.getInstance().getStartHour();
        final int startMin = NotDisturbConfig.getInstance().getStartMinute();
        final int endHour = NotDisturbConfig.getInstance().getEndHour();
        final int endMin = NotDisturbConfig.getInstance().getEndMinute();

        // Only the value 1 counts as enabled; any other stored value shows the prompt text instead
        // of a window.
        if (enabledStatus == 1) {
            // Each Calendar keeps today's date and the current seconds, and only hour and minute
            // are replaced. Only those two fields and the marker are formatted, so the date never
            // shows. Because Calendar is lenient by default, an hour outside 0–23 rolls over into
            // another day.
            final Calendar startCal = Calendar.getInstance();
            startCal.set(Calendar.HOUR_OF_DAY, startHour);
            startCal.set(Calendar.MINUTE, startMin);
            final Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.HOUR_OF_DAY, endHour);
            endCal.set(Calendar.MINUTE, endMin);
            final String startTimeStr = periodFormat.format(startCal.getTime());
            final String endTimeStr = periodFormat.format(endCal.getTime());
            // No ordering check is made, so an overnight window from 22:00 to 07:00 prints as the
            // PM marker with 10:00, a tilde, then the AM marker with 7:00.
            dndText.append(startTimeStr).append("~").append(endTimeStr);
        } else {
            dndText.append("未启用,去开启勿扰模式");
        }
        tv_dnd_status.setText(dndText.toString());
    }
}
