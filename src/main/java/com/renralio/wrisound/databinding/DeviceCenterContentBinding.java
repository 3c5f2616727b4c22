/*
 * Wraps the device-center layout, a LinearLayout holding a battery image and five text views, in
 * an object whose public final fields give typed access to each child. Either inflate overload
 * builds the view tree and hands it to bind. bind finds every child and then calls the private
 * constructor. bind can also wrap a tree inflated elsewhere, as FragmentMainBinding does for its
 * dev_info include.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class DeviceCenterContentBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView battery;

  @NonNull
  public final AppCompatTextView watchBattery;

  @NonNull
  public final AppCompatTextView watchMac;

  @NonNull
  public final AppCompatTextView watchName;

  @NonNull
  public final AppCompatTextView watchStatus;

  @NonNull
  public final AppCompatTextView watchStatusIcon;

  /**
   * Private, so every instance comes from bind with all six children already found to be non-null.
   */
  private DeviceCenterContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView battery, @NonNull AppCompatTextView watchBattery,
      @NonNull AppCompatTextView watchMac, @NonNull AppCompatTextView watchName,
      @NonNull AppCompatTextView watchStatus, @NonNull AppCompatTextView watchStatusIcon) {
    this.rootView = rootView;
    this.battery = battery;
    this.watchBattery = watchBattery;
    this.watchMac = watchMac;
    this.watchName = watchName;
    this.watchStatus = watchStatus;
    this.watchStatusIcon = watchStatusIcon;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater makes it return the inflated root itself rather than the
   * parent, while the parent still supplies matching layout params. Attaching is then done by
   * hand, so attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static DeviceCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, never rootView itself, and
   * returns null on no match. A view with the id but of another class throws ClassCastException at
   * the assignment.
   */
  @NonNull
  public static DeviceCenterContentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return and leaves id naming the child that was not found. For example,
    // with watch_mac absent, battery and watch_battery pass, id holds R.id.watch_mac, and
    // watch_name onward are never looked up.
    missingId: {
      id = R.id.battery;
      AppCompatImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.watch_battery;
      AppCompatTextView watchBattery = ViewBindings.findChildViewById(rootView, id);
      if (watchBattery == null) {
        break missingId;
      }

      id = R.id.watch_mac;
      AppCompatTextView watchMac = ViewBindings.findChildViewById(rootView, id);
      if (watchMac == null) {
        break missingId;
      }

      id = R.id.watch_name;
      AppCompatTextView watchName = ViewBindings.findChildViewById(rootView, id);
      if (watchName == null) {
        break missingId;
      }

      id = R.id.watch_status;
      AppCompatTextView watchStatus = ViewBindings.findChildViewById(rootView, id);
      if (watchStatus == null) {
        break missingId;
      }

      id = R.id.watch_status_icon;
      AppCompatTextView watchStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchStatusIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceCenterContentBinding((LinearLayout) rootView, battery, watchBattery,
          watchMac, watchName, watchStatus, watchStatusIcon);
    }
    // getResourceName turns the numeric id into a package:id/entry name, such as one ending in
    // id/watch_mac, so the message names the layout child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
