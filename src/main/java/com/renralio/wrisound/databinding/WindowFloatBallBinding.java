/*
 * Binds the window_float_ball layout, whose FrameLayout root also serves as the icon container and
 * holds one image view. Unlike the dialog bindings, only iv_body is looked up by id. The icon
 * field is the root view itself, so icon and getRoot return the same object.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class WindowFloatBallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout icon;

    @NonNull
    public final AppCompatImageView ivBody;

    private WindowFloatBallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout icon,
                                   @NonNull AppCompatImageView ivBody) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivBody = ivBody;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindowFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating against the parent without attaching keeps the returned root as the ball view
        // itself.
        View root = inflater.inflate(R.layout.window_float_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowFloatBallBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // No lookup is done for icon because the root is cast directly. A root that is not a
            // FrameLayout fails here with a ClassCastException rather than the missing-view
            // exception.
            FrameLayout icon = (FrameLayout) rootView;

            id = R.id.iv_body;
            AppCompatImageView ivBody = ViewBindings.findChildViewById(rootView, id);
            if (ivBody == null) {
                break missingId;
            }

            return new WindowFloatBallBinding((FrameLayout) rootView, icon, ivBody);
        }
        // Only the iv_body lookup can reach this path, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
