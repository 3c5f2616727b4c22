/*
 * Wraps the picker_item layout, whose root is a single text view. Inflating builds it and bind
 * casts it, exposing the same view as both the root and tvPickerName, so setting the picker text
 * changes the root itself.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renralio.wrisound.R;

public final class PickerItemBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView tvPickerName;

    private PickerItemBinding(AppCompatTextView rootView,
                              AppCompatTextView tvPickerName) {
        this.rootView = rootView;
        this.tvPickerName = tvPickerName;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static PickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params; attachToRoot false leaves attachment to the addView
        // call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickerItemBinding bind(View rootView) {
        // No ID lookup happens, so this check alone rejects a null root with a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the picker name view; both fields end up pointing at this one
        // AppCompatTextView.
        AppCompatTextView tvPickerName = (AppCompatTextView) rootView;

        return new PickerItemBinding((AppCompatTextView) rootView, tvPickerName);
    }
}
