/*
 * Binds the wait_dialog layout, a CardView root holding a single SmartTextView for the wait
 * message, through the same inflate-then-bind path as the other dialog binding. bind succeeds only
 * when tv_wait_message is found under the given root; otherwise it throws a NullPointerException
 * naming that id.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.SmartTextView;
import com.renralio.wrisound.R;

public final class WaitDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final SmartTextView tvWaitMessage;

    private WaitDialogBinding(@NonNull CardView rootView, @NonNull SmartTextView tvWaitMessage) {
        this.rootView = rootView;
        this.tvWaitMessage = tvWaitMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation, and the root is attached
     * afterwards when attachToParent is true, so the returned binding always wraps the dialog root
     * rather than the parent.
     */
    @NonNull
    public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wait_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaitDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_wait_message;
            SmartTextView tvWaitMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitMessage == null) {
                break missingId;
            }

            // The root must itself be a CardView, because the child lookup does not check the type
            // of the root.
            return new WaitDialogBinding((CardView) rootView, tvWaitMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
