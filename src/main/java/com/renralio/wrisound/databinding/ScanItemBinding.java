/*
 * Wraps the scan_item layout: a LinearLayout root, also exposed as scanItemLayout, holding text
 * views for a MAC value and a name. Inflating builds the tree and bind resolves tv_mac and then
 * tv_name by ID, while scanItemLayout is taken from the root without a search. The first missing
 * child ends binding with an exception naming it.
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

public final class ScanItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout scanItemLayout;

    public final AppCompatTextView tvMac;

    public final AppCompatTextView tvName;

    private ScanItemBinding(LinearLayout rootView, LinearLayout scanItemLayout,
                            AppCompatTextView tvMac, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.scanItemLayout = scanItemLayout;
        this.tvMac = tvMac;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScanItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root layout params suited to that
        // parent; attachment happens only through addView.
        View root = inflater.inflate(R.layout.scan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanItemBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing ID in id: if tv_mac
        // is found but tv_name is not, the message names tv_name.
        missingId: {
            // scanItemLayout is the root cast directly, so it is never looked up and can never be
            // the reported missing view.
            LinearLayout scanItemLayout = (LinearLayout) rootView;

            id = R.id.tv_mac;
            AppCompatTextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView is passed as both the root and scanItemLayout, so those two fields share
            // one LinearLayout.
            return new ScanItemBinding((LinearLayout) rootView, scanItemLayout, tvMac, tvName);
        }
        // Reached only through a break; getResourceName gives the readable name of the ID left in
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
