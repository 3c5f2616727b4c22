/*
 * Binds the item_app row layout, a LinearLayout with an icon image, a SwitchButton and a name text
 * view, to typed final fields. inflate feeds the new tree to bind, which looks up the three
 * children in order and builds the binding. Code that already holds a row view can call bind
 * directly.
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

import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemIcon;

  /**
   * A SwitchButton, while FragmentCommonBinding maps the same id switch_button to
   * android.widget.Switch. The two lookups are independent because each searches only its own
   * root.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView tvItemName;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivItemIcon,
      @NonNull SwitchButton switchButton, @NonNull AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.switchButton = switchButton;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException, since
   * attaching happens after inflation.
   */
  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Order is iv_item_icon, switch_button, tv_item_name. If the icon is present but the switch is
    // absent, id is R.id.switch_button when the block is left, and tv_item_name is never checked.
    missingId: {
      id = R.id.iv_item_icon;
      AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAppBinding((LinearLayout) rootView, ivItemIcon, switchButton, tvItemName);
    }
    // Turns the id of the first missing child into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
