/*
 * Holds typed references to the activity_video_tutorial layout: a LinearLayout root with a
 * ProgressBar, a TitleBar and a WebView. Either inflate overload builds the tree and passes it to
 * bind. bind looks up the three children in order and creates the holder, or throws on the first
 * one missing.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 视频教程 Viewbing
 */
public final class ActivityVideoTutorialBinding implements ViewBinding {

  /**
   * getRoot returns this view. bind sets it by casting its argument to LinearLayout.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView wvVideoView;

  private ActivityVideoTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar, @NonNull WebView wvVideoView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.wvVideoView = wvVideoView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. When attachToParent is
    // true, addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order progress_bar, title_bar, wv_video_view. With several views missing,
    // the earliest is reported.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv_video_view;
      WebView wvVideoView = ViewBindings.findChildViewById(rootView, id);
      if (wvVideoView == null) {
        break missingId;
      }

      // All three views are known to be non-null here, so the constructor receives no nulls.
      return new ActivityVideoTutorialBinding((LinearLayout) rootView, progressBar, titleBar,
          wvVideoView);
    }
    // The name of the id that failed is resolved and thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
