// Replaces com.hjq.widget.layout.SettingBar: a clickable row (horizontal LinearLayout) whose children the
// layout gives.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SettingBar extends LinearLayout {

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
