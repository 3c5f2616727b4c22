/*
 * Holds typed references to the activity_not_disturb layout: a LinearLayout root with a title bar,
 * a SwitchButton, a LinearLayout row, one image view and four text views. Either inflate overload
 * builds the tree from the layout resource and passes it to bind. bind resolves all eight children
 * by id before any binding object exists, so a caller gets either every field filled or an
 * exception naming the first absent id. Every field is final and set once in the private
 * constructor.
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

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 勿扰模式 Viewbing
 */
public final class ActivityNotDisturbBinding implements ViewBinding {

  /**
   * Set from the view handed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTimeSet;

  @NonNull
  public final SwitchButton sbSettingSwitch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Despite its tv prefix, this field is typed as AppCompatImageView. The view with id
   * tv_item_show must therefore be an image view, or assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvItemShow;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeSet;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivityNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTimeSet, @NonNull SwitchButton sbSettingSwitch,
      @NonNull TitleBar titleBar, @NonNull AppCompatImageView tvItemShow,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeSet, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.llTimeSet = llTimeSet;
    this.sbSettingSwitch = sbSettingSwitch;
    this.titleBar = titleBar;
    this.tvItemShow = tvItemShow;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeSet = tvTimeSet;
    this.tvTip = tvTip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout-param context during inflation. Attaching happens afterwards
    // through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup. For example, if sb_setting_switch
    // is missing, id is left at R.id.sb_setting_switch, the six later lookups never run, and
    // control jumps past the return to the throw.
    missingId: {
      id = R.id.ll_time_set;
      LinearLayout llTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSet == null) {
        break missingId;
      }

      id = R.id.sb_setting_switch;
      SwitchButton sbSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_item_show;
      AppCompatImageView tvItemShow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_set;
      AppCompatTextView tvTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSet == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityNotDisturbBinding((LinearLayout) rootView, llTimeSet, sbSettingSwitch,
          titleBar, tvItemShow, tvName, tvTime, tvTimeSet, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
