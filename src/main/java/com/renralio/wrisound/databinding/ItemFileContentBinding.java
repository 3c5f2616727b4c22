/*
 * Wraps the item_file_content layout, a LinearLayout root with two text views for a name and a
 * time. Inflating builds the tree and bind resolves both children by ID, in the order name then
 * time, failing with the first missing one. Callers then set text through the public fields
 * without further lookups.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class ItemFileContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView tvItemName;

    public final AppCompatTextView tvItemTime;

    private ItemFileContentBinding(LinearLayout rootView, AppCompatTextView tvItemName,
                                   AppCompatTextView tvItemTime) {
        this.rootView = rootView;
        this.tvItemName = tvItemName;
        this.tvItemTime = tvItemTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFileContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFileContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to the
        // parent; the view is attached by the explicit addView call when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_file_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFileContentBinding bind(View rootView) {

        int id;
        // Each lookup writes its ID into id first, so a break leaves id naming the view that was
        // not found; with both views absent only tv_item_name is reported, since it is checked
        // first.
        missingId:
        {
            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_time;
            AppCompatTextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTime == null) {
                break missingId;
            }

            // Both children are non-null here; the root cast fails with ClassCastException if the
            // layout root is not a LinearLayout.
            return new ItemFileContentBinding((LinearLayout) rootView, tvItemName, tvItemTime);
        }
        // The message carries the resource name rather than the number, so the missing ID can be
        // recognised from a log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
