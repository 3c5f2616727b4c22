/*
 * Wraps the select_item layout: a LinearLayout root containing a checkbox and a text view.
 * Inflating builds the tree and bind resolves tv_select_checkbox and then tv_select_text by ID,
 * failing on the first that is absent. Callers then read or set the checked state and label
 * through the public fields.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class SelectItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatCheckBox tvSelectCheckbox;

    public final AppCompatTextView tvSelectText;

    private SelectItemBinding(LinearLayout rootView, AppCompatCheckBox tvSelectCheckbox,
                              AppCompatTextView tvSelectText) {
        this.rootView = rootView;
        this.tvSelectCheckbox = tvSelectCheckbox;
        this.tvSelectText = tvSelectText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params; the view
        // stays detached until the addView call, which is skipped when attachToParent is false.
        View root = inflater.inflate(R.layout.select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectItemBinding bind(View rootView) {
        int id;
        // id is reassigned before each search, so a break leaves the failing ID in it; with
        // neither view present only tv_select_checkbox is reported, because it is searched first.
        missingId: {
            id = R.id.tv_select_checkbox;
            AppCompatCheckBox tvSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCheckbox == null) {
                break missingId;
            }

            id = R.id.tv_select_text;
            AppCompatTextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectText == null) {
                break missingId;
            }

            // Both children are non-null here; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new SelectItemBinding((LinearLayout) rootView, tvSelectCheckbox, tvSelectText);
        }
        // getResourceName converts the failing ID into its full resource name so the exception
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
