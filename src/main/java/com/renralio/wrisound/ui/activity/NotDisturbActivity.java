/*
 * Edits a daily do-not-disturb window, made of start and end hour and minute, together with an
 * on/off flag stored as 1 or 0. Both are loaded from NotDisturbConfig once the view is built.
 * Tapping the time row chains two pickers, start first and then end. The start from the first
 * picker goes into a holding pair and only replaces the saved start when the second picker returns
 * an end time. setNotDisturbTimeToDevice is the single place that pushes all five values to
 * Smable3SimpleManager; every push is preceded by a save of the same values.
 */
package com.renralio.wrisound.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimeMeridiemPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.utils.NotDisturbConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits a do-not-disturb window and its on/off flag. Every change is saved to NotDisturbConfig and,
 * except times picked while the switch is off, sent to the device together.
 */
public class NotDisturbActivity extends AppActivity {

    private LinearLayout llTimeSet;
    private AppCompatTextView tvTime;
    private SwitchButton sbSettingSwitch;
    /**
     * Default window of 22:00 to 08:00, shown until initData loads the saved values. The window
     * may cross midnight and is displayed exactly as stored.
     */
    private int startHour = 22;
    private int startMinute = 0;
    private int endHour = 8;
    private int endMinute = 0;
    /** A picked start time, taken into startHour/startMinute only once the end time is picked. */
    private int pickedStartHour, pickedStartMinute;
    /**
     * 1 for on and 0 for off, the same form that saveConfig and setNotDisturbTime receive.
     */
    private int isEnabled = 0;

    /**
     * Locale.CHINA puts the Chinese meridiem marker before a 12-hour time; for example, 22:00
     * formats as "下午 10:00".
     */
    private final SimpleDateFormat periodFormat = new SimpleDateFormat("a h:mm", Locale.CHINA);
    private final SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_disturb;
    }

    @Override
    protected void initView() {
        llTimeSet = findViewById(R.id.ll_time_set);
        tvTime = findViewById(R.id.tv_time);
        sbSettingSwitch = findViewById(R.id.sb_setting_switch);
        // Runs before initData, so the default window is shown first; tvTime must be assigned
        // above before this call.
        updateTimeDisplay();
        setOnClickListener(llTimeSet);
    }

    @Override
    protected void initData() {

        // The saved flag is read before the switch is set from it below.
        isEnabled = NotDisturbConfig.getInstance().getIsEnabled();

        // 加载保存的时间段配置
        startHour = NotDisturbConfig.getInstance().getStartHour();
        startMinute = NotDisturbConfig.getInstance().getStartMinute();
        endHour = NotDisturbConfig.getInstance().getEndHour();
        endMinute = NotDisturbConfig.getInstance().getEndMinute();

        // 更新显示
        updateTimeDisplay();

        // 设置 SwitchButton 状态
        sbSettingSwitch.setChecked(isEnabled == 1);

        // 设置监听器
        sbSettingSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // The listener is attached after setChecked, so restoring the saved state does not
            // trigger a save or a send. Both branches save and send the full window along with the
            // new flag.
            if (isChecked) {
                isEnabled = 1;
                setNotDisturbTimeToDevice(isEnabled);
            } else {
                isEnabled = 0;
                setNotDisturbTimeToDevice(isEnabled);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_time_set) {
            showTimeRangePicker();
        }
    }

    /**
     * 显示时间段选择器 - 使用两个单独的TimePicker实现
     */
    private void showTimeRangePicker() {
        // 先选择开始时间
        showTimePicker(true);
    }

    /**
     * 显示时间选择器 - 用于选择开始或结束时间
     * @param isStartTime 是否为开始时间
     */
    private void showTimePicker(boolean isStartTime) {
        TimePicker timePicker = new TimePicker(this);

        // 设置属性
        timePicker.setTitle(isStartTime ? "选择开始时间" : "选择结束时间");
        // Width passed to the picker body; the value is the picker library's own setting.
        timePicker.setBodyWidth(140);

        // 使用TimeWheelLayout配置时间范围和格式
        TimeWheelLayout layout = timePicker.getWheelLayout();
        // Allows any time of day from 00:00 to 23:59; seconds are fixed at 0.
        layout.setRange(
                TimeEntity.target(0, 0, 0),
                TimeEntity.target(23, 59, 0)
        );
        layout.setTimeMode(2);
        layout.setTimeLabel(":", " ", "");

        // 设置默认值
        if (isStartTime) {
            layout.setDefaultValue(TimeEntity.target(
                    startHour,
                    startMinute,
                    0
            ));
        } else {
            layout.setDefaultValue(TimeEntity.target(
                    endHour,
                    endMinute,
                    0
            ));
        }

        // 设置步进间隔
        layout.setTimeStep(1, 10, 1);

        // 设置监听器
        timePicker.setOnTimeMeridiemPickedListener(new OnTimeMeridiemPickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second, boolean isAnteMeridiem) {
                // 转换为24小时格式
                int hour24 = convertTo24Hour(hour, isAnteMeridiem);

                // A new start time is held aside until the end time is picked, so dismissing the
                // second picker drops it.
                if (isStartTime) {
                    // 保存开始时间
                    pickedStartHour = hour24;
                    pickedStartMinute = minute;

                    // 继续选择结束时间
                    showTimePicker(false);
                } else {
                    // 保存结束时间
                    startHour = pickedStartHour;
                    startMinute = pickedStartMinute;
                    endHour = hour24;
                    endMinute = minute;

                    // 更新显示
                    updateTimeDisplay();
                    // With the switch off, the new times are saved but not sent until the switch
                    // is next changed.
                    if (sbSettingSwitch.isChecked()){
                        // With the switch on, the new window is saved and sent to the device
                        // together with the current flag.
                        setNotDisturbTimeToDevice(isEnabled);
                    } else {
                        // With the switch off, only the config is saved; the device receives these
                        // times the next time the switch changes.
                        NotDisturbConfig.getInstance().saveConfig(isEnabled, startHour, startMinute, endHour, endMinute);
                    }
                    Toast.makeText(NotDisturbActivity.this, "时间设置成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 显示选择器
        timePicker.show();
    }

    /**
     * 更新时间显示
     */
    private void updateTimeDisplay() {
        // Calendar starts from the current date and time, and only the hour and minute are
        // replaced. periodFormat shows just those two fields, so the leftover seconds and the date
        // do not appear.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, startHour);
        calendarStart.set(Calendar.MINUTE, startMinute);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.HOUR_OF_DAY, endHour);
        calendarEnd.set(Calendar.MINUTE, endMinute);

        String startTimeFormatted = periodFormat.format(calendarStart.getTime());
        String endTimeFormatted = periodFormat.format(calendarEnd.getTime());

        tvTime.setText(String.format("%s ~ %s", startTimeFormatted, endTimeFormatted));
    }

    /**
     * 将时间段 1类  上午/下午 + 12小时制 解析为 2类  24小时制
     */
    private int convertTo24Hour(int hour, boolean isAnteMeridiem) {
        // 上午: 12:00(AM) = 0:00, 1:00(AM) 到 11:00(AM) 保持不变
        if (isAnteMeridiem) {
            // Morning hours keep their value except 12, which becomes 0. For example, 12 AM → 0
            // and 7 AM → 7.
            return hour == 12 ? 0 : hour;
        }
        // 下午: 12:00(PM) = 12:00, 1:00(PM) = 13:00, 以此类推
        else {
            // Afternoon hours gain 12 except 12 itself. For example, 12 PM → 12 and 3 PM → 15.
            return hour == 12 ? 12 : hour + 12;
        }
    }

    /**
     * 设置免打扰时间到设备 或 取消
     */
    private void setNotDisturbTimeToDevice(int isEnabled){
        // Saves first, then sends the same five values, so the stored config matches what was last
        // sent.
        NotDisturbConfig.getInstance().saveConfig(isEnabled, startHour, startMinute, endHour, endMinute);
        Smable3SimpleManager.INSTANCE.setNotDisturbTime(isEnabled,
                startHour,
                startMinute,
                endHour,
                endMinute);
    }
}
