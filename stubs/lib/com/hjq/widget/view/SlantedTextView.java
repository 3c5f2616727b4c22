// Replaces com.hjq.widget.view.SlantedTextView as a plain TextView (the splash's debug badge).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SlantedTextView extends AppCompatTextView {

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
