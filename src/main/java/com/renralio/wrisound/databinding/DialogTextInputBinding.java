/*
 * Gives typed access to the views of the dialog_text_input layout: two AppCompatButtons, a
 * RegexEditText and a LinearLayout with id navLayout. Callers either inflate the layout, which
 * then goes through bind, or call bind on a tree they already hold. bind confirms that all four
 * children exist before the private constructor stores them in final fields.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.view.RegexEditText;
import com.renralio.wrisound.R;

public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Typed as RegexEditText, so the view with id common_editText must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegexEditText commonEditText;

  @NonNull
  public final LinearLayout navLayout;

  private DialogTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSend,
      @NonNull RegexEditText commonEditText, @NonNull LinearLayout navLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.commonEditText = commonEditText;
    this.navLayout = navLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params and is added to only when attachToParent is true; in that
   * case it must not be null.
   */
  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order: btn_back, btn_send, common_editText, navLayout. With both
    // buttons present but the edit text absent, id holds R.id.common_editText when the block is
    // left, and navLayout is never checked.
    missingId: {
      id = R.id.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.common_editText;
      RegexEditText commonEditText = ViewBindings.findChildViewById(rootView, id);
      if (commonEditText == null) {
        break missingId;
      }

      id = R.id.navLayout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      // The cast fixes the dialog root as a LinearLayout; another root type throws
      // ClassCastException.
      return new DialogTextInputBinding((LinearLayout) rootView, btnBack, btnSend, commonEditText,
          navLayout);
    }
    // getResourceName turns the failed id into its package:id/entry name, so the exception message
    // shows which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
