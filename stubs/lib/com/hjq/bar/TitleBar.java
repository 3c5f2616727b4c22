// Replaces com.hjq.bar.TitleBar: a bar with a back action ("‹") on the left, the title (attr barTitle) in
// the middle and an optional right action (attr rightTitle); clicks go to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The back action is the text "‹" in this stub, where the library's TitleBar shows a
        // back-arrow drawable by default.
        mLeftView = addText("‹", 28, Gravity.START);
        mTitleView = addText(array.getText(R.styleable.TitleBar_barTitle), 18, Gravity.CENTER_HORIZONTAL);
        mRightView = addText(array.getText(R.styleable.TitleBar_rightTitle), 15, Gravity.END);
        mRightView.setVisibility(TextUtils.isEmpty(mRightView.getText()) ? GONE : VISIBLE);
        array.recycle();
    }

    private TextView addText(CharSequence text, int sp, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else {
            mListener.onRightClick(view);
        }
    }
}
