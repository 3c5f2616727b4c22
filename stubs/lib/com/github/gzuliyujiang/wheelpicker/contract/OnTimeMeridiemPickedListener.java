// Replaces com.github.gzuliyujiang.wheelpicker.contract.OnTimeMeridiemPickedListener (AndroidPicker).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeMeridiemPickedListener {
    /** hour: 1–12 in the 12-hour modes, with isAnteMeridiem telling AM from PM. */
    void onTimePicked(int hour, int minute, int second, boolean isAnteMeridiem);
}
