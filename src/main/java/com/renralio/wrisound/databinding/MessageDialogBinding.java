/*
 * Wraps the message_dialog layout, whose root is itself a text view, so no child lookup is needed.
 * Inflating builds the single view and bind casts it, exposing it both as the root and as
 * tvMessageMessage; the two always refer to the same object.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renralio.wrisound.R;

public final class MessageDialogBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView tvMessageMessage;

    private MessageDialogBinding(AppCompatTextView rootView,
                                 AppCompatTextView tvMessageMessage) {
        this.rootView = rootView;
        this.tvMessageMessage = tvMessageMessage;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached by addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageDialogBinding bind(View rootView) {
        // There is no ID lookup to fail, so this explicit check is the only guard against a null
        // root and throws NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the message view itself; it must be an AppCompatTextView or the cast throws
        // ClassCastException.
        AppCompatTextView tvMessageMessage = (AppCompatTextView) rootView;

        return new MessageDialogBinding((AppCompatTextView) rootView, tvMessageMessage);
    }
}
