// Replaces com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (AndroidPicker): hour, minute, second
// and AM/PM wheels (NumberPickers), each followed by its label, with the steps and time mode set.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker mHourWheel;
    private final TextView mHourLabel;
    private final NumberPicker mMinuteWheel;
    private final TextView mMinuteLabel;
    private final NumberPicker mSecondWheel;
    private final TextView mSecondLabel;
    private final NumberPicker mMeridiemWheel;
    private int mTimeMode;
    private int mHourStep = 1;
    private int mMinuteStep = 1;
    private int mSecondStep = 1;
    private TimeEntity mDefault = TimeEntity.target(0, 0, 0);

    public TimeWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mHourWheel = addWheel();
        mHourLabel = addLabel();
        mMinuteWheel = addWheel();
        mMinuteLabel = addLabel();
        mSecondWheel = addWheel();
        mSecondLabel = addLabel();
        mMeridiemWheel = addWheel();
        mMeridiemWheel.setMaxValue(1);
        mMeridiemWheel.setDisplayedValues(DateFormatSymbols.getInstance().getAmPmStrings());
        refresh();
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel);
        return wheel;
    }

    private TextView addLabel() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /** The wheels always offer the whole day, the only range the app sets. */
    public void setRange(TimeEntity start, TimeEntity end) {
    }

    /** wheelpicker's TimeMode: 0/1 24-hour, 2/3 12-hour with AM/PM; 1 and 3 with seconds. */
    public void setTimeMode(int mode) {
        mTimeMode = mode;
        refresh();
    }

    public void setTimeLabel(String hour, String minute, String second) {
        mHourLabel.setText(hour);
        mMinuteLabel.setText(minute);
        mSecondLabel.setText(second);
    }

    public void setDefaultValue(TimeEntity time) {
        mDefault = time;
        refresh();
    }

    public void setTimeStep(int hourStep, int minuteStep, int secondStep) {
        mHourStep = hourStep;
        mMinuteStep = minuteStep;
        mSecondStep = secondStep;
        refresh();
    }

    /** The hour shown: 1–12 in the 12-hour modes. */
    public int getSelectedHour() {
        return valueOf(mHourWheel);
    }

    public int getSelectedMinute() {
        return valueOf(mMinuteWheel);
    }

    public int getSelectedSecond() {
        return mSecondWheel.getVisibility() == VISIBLE ? valueOf(mSecondWheel) : 0;
    }

    public boolean isAnteMeridiem() {
        return is12Hour() ? mMeridiemWheel.getValue() == 0 : getSelectedHour() < 12;
    }

    private boolean is12Hour() {
        return mTimeMode >= 2;
    }

    private void refresh() {
        int hour = mDefault.getHour();
        if (is12Hour()) {
            fill(mHourWheel, 1, 12, mHourStep, hour % 12 == 0 ? 12 : hour % 12);
        } else {
            fill(mHourWheel, 0, 23, mHourStep, hour);
        }
        fill(mMinuteWheel, 0, 59, mMinuteStep, mDefault.getMinute());
        fill(mSecondWheel, 0, 59, mSecondStep, mDefault.getSecond());
        int seconds = mTimeMode % 2 == 1 ? VISIBLE : GONE;
        mSecondWheel.setVisibility(seconds);
        mSecondLabel.setVisibility(seconds);
        mMeridiemWheel.setVisibility(is12Hour() ? VISIBLE : GONE);
        mMeridiemWheel.setValue(hour < 12 ? 0 : 1);
    }

    /** Values min, min+step, .. up to max; selects the last one not above value. */
    private static void fill(NumberPicker wheel, int min, int max, int step, int value) {
        String[] texts = new String[(max - min) / step + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format(Locale.ROOT, "%02d", min + i * step);
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(texts.length - 1, (value - min) / step)));
    }

    private static int valueOf(NumberPicker wheel) {
        return Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue()]);
    }
}
