/*
 * Binds the splash_activity layout, whose ConstraintLayout root holds two looked-up views: a
 * SlantedTextView and an AppCompatImageView. inflate builds the hierarchy and passes its root to
 * bind. bind looks up both ids in order and builds the binding only when both are found; otherwise
 * it throws, naming the first missing id.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.SlantedTextView;
import com.renralio.wrisound.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlantedTextView ivSplashDebug;

  @NonNull
  public final AppCompatImageView ivTip;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlantedTextView ivSplashDebug, @NonNull AppCompatImageView ivTip) {
    this.rootView = rootView;
    this.ivSplashDebug = ivSplashDebug;
    this.ivTip = ivTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root rather than
    // parent; if attaching was asked for, addView follows. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_splash_debug;
      SlantedTextView ivSplashDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashDebug == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed, and a root of any other
      // type throws ClassCastException.
      return new SplashActivityBinding((ConstraintLayout) rootView, ivSplashDebug, ivTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
