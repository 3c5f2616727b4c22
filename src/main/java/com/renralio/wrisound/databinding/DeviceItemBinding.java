/*
 * Binds the device_item layout, a LinearLayout row with a MAC text view and a name text view, to
 * typed final fields. inflate builds the tree and passes it to bind, which checks both text views
 * and constructs the instance. bind can also wrap a row view inflated by other code.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root cast.
   */
  @NonNull
  public final LinearLayout scanItemLayout;

  @NonNull
  public final AppCompatTextView tvMac;

  @NonNull
  public final AppCompatTextView tvName;

  private DeviceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout scanItemLayout,
      @NonNull AppCompatTextView tvMac, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.scanItemLayout = scanItemLayout;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException, since the
   * view is attached after inflation.
   */
  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, because findChildViewById never matches
      // rootView itself. A root that is not a LinearLayout throws ClassCastException before any id
      // is checked.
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

      return new DeviceItemBinding((LinearLayout) rootView, scanItemLayout, tvMac, tvName);
    }
    // Reached only through a break, so id names the first of tv_mac and tv_name that was missing;
    // tv_mac is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
