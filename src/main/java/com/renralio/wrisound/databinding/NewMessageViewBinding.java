/*
 * Wraps the new_message_view layout: a LinearLayout root with an image view and a text view.
 * Unlike app-defined layouts, the children carry the platform IDs android.R.id.icon and
 * android.R.id.message, and bind resolves them in that order, failing on the first one that is
 * absent. The public fields let callers set the icon and text directly.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class NewMessageViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView message;

    private NewMessageViewBinding(LinearLayout rootView, ImageView icon, TextView message) {
        this.rootView = rootView;
        this.icon = icon;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewMessageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating against parent without attaching lets the parent decide the root's layout
        // params; attachment is left to the addView call below.
        View root = inflater.inflate(R.layout.new_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewMessageViewBinding bind(View rootView) {

        int id;
        missingId:
        {
            // The platform ID is used, so the layout must declare its icon with the android
            // namespace ID for this lookup to succeed.
            id = android.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Reached only after the icon was found; if the message view is absent, id names
            // android.R.id.message when the block is left.
            id = android.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new NewMessageViewBinding((LinearLayout) rootView, icon, message);
        }
        // For these platform IDs getResourceName returns a name in the android package rather than
        // the app's own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
