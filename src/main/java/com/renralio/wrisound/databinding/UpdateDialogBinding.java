/*
 * Holds typed references to the views of the update_dialog layout: a progress bar and four text
 * views inside a CardView root. Callers either call inflate, which hands the new view to bind, or
 * pass an already inflated view straight to bind. bind looks up each child by id in a fixed order
 * and builds the instance only when all five are found, so every public field is non-null once
 * construction succeeds. A missing child ends the lookup with an exception that names that id.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class UpdateDialogBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind assumes the view it receives is a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProgressBar pbUpdateProgress;

    @NonNull
    public final AppCompatTextView tvUpdateClose;

    @NonNull
    public final AppCompatTextView tvUpdateContent;

    @NonNull
    public final AppCompatTextView tvUpdateName;

    @NonNull
    public final AppCompatTextView tvUpdateUpdate;

    private UpdateDialogBinding(@NonNull CardView rootView,
                                @NonNull ProgressBar pbUpdateProgress,
                                @NonNull AppCompatTextView tvUpdateClose,
                                @NonNull AppCompatTextView tvUpdateContent,
                                @NonNull AppCompatTextView tvUpdateName,
                                @NonNull AppCompatTextView tvUpdateUpdate) {
        this.rootView = rootView;
        this.pbUpdateProgress = pbUpdateProgress;
        this.tvUpdateClose = tvUpdateClose;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateName = tvUpdateName;
        this.tvUpdateUpdate = tvUpdateUpdate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false, so a given parent only supplies layout
     * parameters and the inflater returns the dialog root itself. The root is then added by hand
     * when requested, which requires a non-null parent.
     */
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.update_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, and id always holds the
        // id that failed. For example, if tv_update_name is absent, the three earlier lookups
        // succeed, the fourth breaks out, and the exception names tv_update_name.
        missingId:
        {
            id = R.id.pb_update_progress;
            ProgressBar pbUpdateProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbUpdateProgress == null) {
                break missingId;
            }

            id = R.id.tv_update_close;
            AppCompatTextView tvUpdateClose = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateClose == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            AppCompatTextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_name;
            AppCompatTextView tvUpdateName = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateName == null) {
                break missingId;
            }

            id = R.id.tv_update_update;
            AppCompatTextView tvUpdateUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateUpdate == null) {
                break missingId;
            }

            // Casting the root to CardView means bind throws a ClassCastException for a root of
            // any other type, even when all five children are present.
            return new UpdateDialogBinding((CardView) rootView, pbUpdateProgress, tvUpdateClose,
                    tvUpdateContent, tvUpdateName, tvUpdateUpdate);
        }
        // Reached only through a break; getResourceName turns the numeric id back into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
