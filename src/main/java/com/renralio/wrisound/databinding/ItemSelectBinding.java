/*
 * Wraps the item_select layout: a LinearLayout root holding a checked text view and a name text
 * view. The inflate overloads build the tree and hand it to bind, which resolves check_view and
 * then tv_item_name, stopping at the first one it cannot find. The returned object exposes both
 * children so an adapter can set the checked state and label directly.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class ItemSelectBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatCheckedTextView checkView;

    public final AppCompatTextView tvItemName;

    private ItemSelectBinding(LinearLayout rootView, AppCompatCheckedTextView checkView,
                              AppCompatTextView tvItemName) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.tvItemName = tvItemName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false makes the parent shape the layout
        // params while leaving attachment to the addView call below.
        View root = inflater.inflate(R.layout.item_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectBinding bind(View rootView) {
        int id;
        // The label marks a single exit for every failed lookup; because id is updated before each
        // search, the exception always names the most recent ID tried, for example tv_item_name
        // when check_view was found but the name view was not.
        missingId: {
            id = R.id.check_view;
            AppCompatCheckedTextView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Reached only when both views exist; the cast requires the layout root to be a
            // LinearLayout.
            return new ItemSelectBinding((LinearLayout) rootView, checkView, tvItemName);
        }
        // getResourceName converts the failing ID into its package, type and entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
