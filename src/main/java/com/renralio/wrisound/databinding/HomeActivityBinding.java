/*
 * Binds the home_activity layout, a LinearLayout holding one NoScrollViewPager, and exposes that
 * pager as a final field once inflate or bind has run.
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

import com.hjq.widget.layout.NoScrollViewPager;
import com.renralio.wrisound.R;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager vpHomePager;

  private HomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager vpHomePager) {
    this.rootView = rootView;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the inflated root is added
   * with addView afterwards.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, a plain if takes the place of the labelled block used by the
   * other bindings. A missing vp_home_pager throws at once with its resource name. A root that is
   * not a LinearLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    int id = R.id.vp_home_pager;
    NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
    if (vpHomePager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeActivityBinding((LinearLayout) rootView, vpHomePager);
  }
}
