/*
 * Holds typed references to the activity_scan layout, whose root is a ConstraintLayout rather than
 * a LinearLayout. The layout contains four Guideline views, two AppCompatButtons, a
 * WrapRecyclerView, a TitleBar and a status text view. Either inflate overload creates the tree
 * and passes it to bind. bind requires all nine children, including the guidelines, before
 * building the holder, and throws on the first one it cannot find.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 连接设备 Viewbing
 */
public final class ActivityScanBinding implements ViewBinding {

  /**
   * getRoot returns this ConstraintLayout. bind casts its argument to ConstraintLayout, so this
   * layout cannot be bound from a root of another type.
   */
  private final ConstraintLayout rootView;

  /**
   * The four Guideline fields are ordinary views inside the ConstraintLayout. Because bind checks
   * them like any other child, removing a guideline id from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatButton btnCancelConnect;

  /**
   * The name btnSacnDevice corresponds to the resource id btn_sacn_device used in bind. Renaming
   * one without the other breaks the lookup.
   */
  @NonNull
  public final AppCompatButton btnSacnDevice;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final WrapRecyclerView rvScan;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView tvScanStatus;

  /**
   * The parameters are positional, and the four Guideline parameters share one type. bind must
   * pass them in exactly this order for each field to get the right view.
   */
  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull AppCompatButton btnCancelConnect,
      @NonNull AppCompatButton btnSacnDevice, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull WrapRecyclerView rvScan,
      @NonNull TitleBar titleBar, @NonNull Guideline topGuideline,
      @NonNull AppCompatTextView tvScanStatus) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnCancelConnect = btnCancelConnect;
    this.btnSacnDevice = btnSacnDevice;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rvScan = rvScan;
    this.titleBar = titleBar;
    this.topGuideline = topGuideline;
    this.tvScanStatus = tvScanStatus;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run alphabetically by id, from bottom_guideline to tv_scan_status. If both
    // btn_cancel_connect and rv_scan are missing, btn_cancel_connect is the one reported.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_cancel_connect;
      AppCompatButton btnCancelConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConnect == null) {
        break missingId;
      }

      id = R.id.btn_sacn_device;
      AppCompatButton btnSacnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSacnDevice == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rv_scan;
      WrapRecyclerView rvScan = ViewBindings.findChildViewById(rootView, id);
      if (rvScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      AppCompatTextView tvScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanStatus == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeed. The root is cast here, after
      // the child checks.
      return new ActivityScanBinding((ConstraintLayout) rootView, bottomGuideline,
          btnCancelConnect, btnSacnDevice, leftGuideline, rightGuideline, rvScan, titleBar,
          topGuideline, tvScanStatus);
    }
    // Turns the failing id into its resource name and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
