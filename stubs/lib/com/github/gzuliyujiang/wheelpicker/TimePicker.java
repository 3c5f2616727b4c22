// Replaces com.github.gzuliyujiang.wheelpicker.TimePicker (AndroidPicker): a dialog with a title, the
// TimeWheelLayout and cancel / OK; OK reports the picked time to the OnTimeMeridiemPickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeMeridiemPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {

    private final TextView mTitleView;
    private final TimeWheelLayout mWheelLayout;
    private OnTimeMeridiemPickedListener mListener;

    public TimePicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(activity);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(16);
        mTitleView.setPadding(0, 24, 0, 0);
        root.addView(mTitleView);
        mWheelLayout = new TimeWheelLayout(activity);
        root.addView(mWheelLayout);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTimePicked(mWheelLayout.getSelectedHour(), mWheelLayout.getSelectedMinute(),
                        mWheelLayout.getSelectedSecond(), mWheelLayout.isAnteMeridiem());
            }
            dismiss();
        });
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /** The wheels take at least this width (dp). */
    public void setBodyWidth(int dp) {
        mWheelLayout.setMinimumWidth((int) (dp * getContext().getResources().getDisplayMetrics().density));
    }

    public TimeWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public void setOnTimeMeridiemPickedListener(OnTimeMeridiemPickedListener listener) {
        mListener = listener;
    }
}
