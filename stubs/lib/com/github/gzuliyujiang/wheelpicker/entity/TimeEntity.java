// Replaces com.github.gzuliyujiang.wheelpicker.entity.TimeEntity (AndroidPicker): a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

public final class TimeEntity {

    private final int mHour;
    private final int mMinute;
    private final int mSecond;

    private TimeEntity(int hour, int minute, int second) {
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    /** hour: 0–23. */
    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(hour, minute, second);
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getSecond() {
        return mSecond;
    }
}
