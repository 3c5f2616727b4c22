/*
 * RadioGroup subclass with only the attribute-set constructor, the one layout inflation uses.
 */
package com.renralio.wrisound.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The radio group of setting_dialog.
 */
public class CustomRadioGroup extends RadioGroup {
    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
