/*
 * Builds the view ToastUtils shows: a padded white TextView on a rounded, translucent black
 * background, sized from the screen density.
 */
package com.renralio.wrisound.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/**
 * The app's toasts: white text on a dark rounded box.
 */
public class ToastStyle implements IToastStyle<TextView> {
    @Override
    public TextView createView(Context context) {
        // Density is truncated: 2.75 becomes 2, giving 32 by 20 px of padding, and a density below
        // 1 becomes 0, which removes padding and corners.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, which is 204 of 255.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * dp);
        view.setBackground(background);
        return view;
    }
}
