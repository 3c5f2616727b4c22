/*
 * Wraps the item_device layout, whose root must be a LinearLayout, and keeps a typed reference to
 * its delete button. Both inflate overloads build the view tree and pass it to bind, which finds
 * the button by ID once, so callers read btnDelete instead of searching the tree again.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class ItemDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton btnDelete;

    private ItemDeviceBinding(LinearLayout rootView, AppCompatButton btnDelete) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root's layout params
        // for that parent without attaching it; attaching is done separately below, so parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeviceBinding bind(View rootView) {

        int id;
        // The labeled block lets a failed lookup jump past the return to the error path while id
        // still holds the ID that was not found.
        missingId: {
            id = R.id.btn_delete;
            AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            return new ItemDeviceBinding((LinearLayout) rootView, btnDelete);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception names
        // the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
