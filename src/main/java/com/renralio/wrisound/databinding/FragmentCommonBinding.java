/*
 * Binds the fragment_common layout, whose root is a ScrollView, and exposes its WrapRecyclerView
 * list, a platform Switch and a text view as final fields. inflate passes the new tree to bind.
 * bind finds the three children in turn and builds the binding. The root is reached through
 * getRoot.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.layout.WrapRecyclerView;
import com.renralio.wrisound.R;

public final class FragmentCommonBinding implements ViewBinding {
  /**
   * Held as ScrollView rather than the LinearLayout used by most bindings here, so getRoot returns
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WrapRecyclerView rvVoicerList;

  /**
   * An android.widget.Switch, while ItemAppBinding maps the same id switch_button to SwitchButton.
   * The ids do not clash because each bind searches only its own tree.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final AppCompatTextView textView;

  private FragmentCommonBinding(@NonNull ScrollView rootView,
      @NonNull WrapRecyclerView rvVoicerList, @NonNull Switch switchButton,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.rvVoicerList = rvVoicerList;
    this.switchButton = switchButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with addView after
   * inflation.
   */
  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Order is rv_voicer_list, switch_button, text_view. For example, if only switch_button is
    // absent, id holds R.id.switch_button at the break and text_view is never looked up.
    missingId: {
      id = R.id.rv_voicer_list;
      WrapRecyclerView rvVoicerList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoicerList == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; anything else throws
      // ClassCastException.
      return new FragmentCommonBinding((ScrollView) rootView, rvVoicerList, switchButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
