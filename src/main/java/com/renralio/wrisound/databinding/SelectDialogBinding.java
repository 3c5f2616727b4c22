/*
 * Wraps the select_dialog layout, whose root is a RecyclerView that is also exposed as
 * rvSelectList. Inflating builds the view and bind casts it, so the list field and getRoot always
 * return the same object.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renralio.wrisound.R;

public final class SelectDialogBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView rvSelectList;

    private SelectDialogBinding(RecyclerView rootView,
                                RecyclerView rvSelectList) {
        this.rootView = rootView;
        this.rvSelectList = rvSelectList;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static SelectDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The parent provides layout params for the new RecyclerView; attachToRoot false leaves
        // attachment to addView below.
        View root = inflater.inflate(R.layout.select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectDialogBinding bind(View rootView) {
        // Without any ID lookup, this check is the only guard and rejects a null root with a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is the list itself and must be a RecyclerView or this cast throws
        // ClassCastException.
        RecyclerView rvSelectList = (RecyclerView) rootView;

        return new SelectDialogBinding((RecyclerView) rootView, rvSelectList);
    }
}
