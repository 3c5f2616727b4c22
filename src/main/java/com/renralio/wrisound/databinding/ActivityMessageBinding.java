/*
 * Holds typed references to the views of the activity_message layout: a LinearLayout root with a
 * WrapRecyclerView and a TitleBar. Either inflate overload builds the view tree and passes it to
 * bind. bind finds both children by id and creates the holder through the private constructor, or
 * throws if a child is absent.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 消息推送 Viewbing
 */
public final class ActivityMessageBinding implements ViewBinding {

  /**
   * getRoot returns this view. bind casts whatever view it receives to LinearLayout, so a root of
   * any other type fails with ClassCastException before any field is set.
   */
  private final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerView rvApp;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView rvApp, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvApp = rvApp;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false, so the inflated
    // root is not given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. If both views are absent, the
    // message names rv_app.
    missingId: {
      id = R.id.rv_app;
      WrapRecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, rvApp, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
