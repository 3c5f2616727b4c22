/*
 * Wraps the item_text_right layout, whose LinearLayout root is also exposed as llMain and contains
 * one message text view. Inflating builds the tree and bind resolves only the text view by ID,
 * taking llMain straight from the root. getRoot and llMain return the same object.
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

public final class ItemTextRightBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llMain;

    public final AppCompatTextView tvMessageContent;

    private ItemTextRightBinding(LinearLayout rootView, LinearLayout llMain,
                                 AppCompatTextView tvMessageContent) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.tvMessageContent = tvMessageContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTextRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTextRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-appropriate layout params
        // without attaching it; attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.item_text_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTextRightBinding bind(View rootView) {

        int id;
        missingId:
        {
            // The root is used directly as llMain, so the layout root must be a LinearLayout or
            // this cast throws ClassCastException before any lookup.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.tv_message_content;
            // This is the only child looked up; a null result sends control to the error path with
            // id set to tv_message_content.
            AppCompatTextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageContent == null) {
                break missingId;
            }

            // The same LinearLayout is stored as both rootView and llMain.
            return new ItemTextRightBinding((LinearLayout) rootView, llMain, tvMessageContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
