/*
 * Wraps the phone_call_state_view layout, which exposes only its FrameLayout root and no named
 * children. Inflating builds the tree and bind checks and casts the root, so callers use getRoot
 * to add or show the view.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.renralio.wrisound.R;

public final class PhoneCallStateViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    private PhoneCallStateViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PhoneCallStateViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhoneCallStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed so the root gets layout params for that parent type, while the
        // addView below performs the actual attachment.
        View root = inflater.inflate(R.layout.phone_call_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneCallStateViewBinding bind(View rootView) {
        // With no child lookups, this is the only validation bind performs; a null root throws
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a FrameLayout or this cast throws ClassCastException.
        return new PhoneCallStateViewBinding((FrameLayout) rootView);
    }
}
