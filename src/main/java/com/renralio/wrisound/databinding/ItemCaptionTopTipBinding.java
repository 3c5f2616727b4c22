/*
 * Binds the item_caption_top_tip layout, a LinearLayout containing one TextView, to typed fields.
 * The root is exposed a second time as llMain, alongside the text view.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;

public final class ItemCaptionTopTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvTranslateTopTip;

  private ItemCaptionTopTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull TextView tvTranslateTopTip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvTranslateTopTip = tvTranslateTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptionTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params and is added to only when attachToParent is true, which
   * then requires it to be non-null.
   */
  @NonNull
  public static ItemCaptionTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_caption_top_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptionTopTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from the root rather than looked up, because the layout root is this view and
      // findChildViewById searches only descendants. The cast runs before id is set, which is fine
      // because a break can only come after the assignment.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_translate_top_tip;
      TextView tvTranslateTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTopTip == null) {
        break missingId;
      }

      return new ItemCaptionTopTipBinding((LinearLayout) rootView, llMain, tvTranslateTopTip);
    }
    // tv_translate_top_tip is the only id checked, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
