/*
 * Holds typed references to the activity_setting layout: a LinearLayout root with three SettingBar
 * rows and a TitleBar. Either inflate overload builds the tree and passes it to bind. bind finds
 * all four children by id and builds the holder, or throws if any child is absent.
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
import com.hjq.widget.layout.SettingBar;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 系统设置 Viewbing
 */
public final class ActivitySettingBinding implements ViewBinding {

  /**
   * This view is returned by getRoot. It comes from bind's argument cast to LinearLayout.
   */
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbFontSize;

  @NonNull
  public final SettingBar sbLanguage;

  @NonNull
  public final SettingBar sbMessage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three SettingBar parameters share a type. bind must pass them in font-size, language,
   * message order, or the fields would hold the wrong rows without any compile error.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull SettingBar sbFontSize,
      @NonNull SettingBar sbLanguage, @NonNull SettingBar sbMessage, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.sbFontSize = sbFontSize;
    this.sbLanguage = sbLanguage;
    this.sbMessage = sbMessage;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The optional addView does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id left at the failing lookup. A layout missing only
    // sb_message passes the first two checks and reports sb_message.
    missingId: {
      id = R.id.sb_font_size;
      SettingBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.sb_language;
      SettingBar sbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sbLanguage == null) {
        break missingId;
      }

      id = R.id.sb_message;
      SettingBar sbMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbMessage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, sbFontSize, sbLanguage, sbMessage,
          titleBar);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
