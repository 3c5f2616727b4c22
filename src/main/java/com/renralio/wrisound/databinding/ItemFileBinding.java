/*
 * Wraps the item_file layout, a LinearLayout root holding a name text view and an image view. Both
 * inflate overloads build the tree and pass it to bind, which looks up each child by ID in a fixed
 * order and fails on the first one that is absent. The resulting object only holds references and
 * can be kept alongside the row view for reuse.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class ItemFileBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView tvItemName;

    public final AppCompatImageView tvItemShow;

    private ItemFileBinding(LinearLayout rootView, AppCompatTextView tvItemName,
                            AppCompatImageView tvItemShow) {
        this.rootView = rootView;
        this.tvItemName = tvItemName;
        this.tvItemShow = tvItemShow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is given only so the inflater can create layout params matching its type;
        // with attachToRoot false the returned view is the new root, which is what bind expects.
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFileBinding bind(View rootView) {

        int id;
        // id is reassigned before each lookup, so on a break it holds the failing ID: if
        // tv_item_name is found but tv_item_show is not, id equals R.id.tv_item_show and the
        // message names that view.
        missingId:
        {
            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_show;
            AppCompatImageView tvItemShow = ViewBindings.findChildViewById(rootView, id);
            if (tvItemShow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when both children were found.
            return new ItemFileBinding((LinearLayout) rootView, tvItemName, tvItemShow);
        }
        // Reached only through a break; getResourceName gives the full package, type and entry
        // name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
