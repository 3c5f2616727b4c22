/*
 * Turns the setting_dialog layout into a typed holder for its LinearLayout root and 30 of the
 * views beneath it. Callers start with inflate, which builds the hierarchy and hands the root to
 * bind. bind looks up every view by id and only then calls the private constructor, so an instance
 * exists only when every lookup succeeded. A layout that lacks any listed id makes bind throw
 * rather than return a partly filled object. The fields are final, so re-inflating gives a new
 * binding instead of updating this one.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.wrisound.R;
import com.renralio.wrisound.other.CustomRadioGroup;

/**
 * Implementing ViewBinding lets code that knows only the interface still reach the root through
 * getRoot.
 */
public final class SettingDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is non-null by construction, because bind stops before
   * building the object if the lookup for this id yields null.
   */
  @NonNull
  public final RadioGroup bgcolorRadioGroup;

  @NonNull
  public final AppCompatButton btnTextAdd;

  @NonNull
  public final AppCompatButton btnTextSub;

  @NonNull
  public final LinearLayout handLayout;

  @NonNull
  public final AppCompatRadioButton henanhua;

  @NonNull
  public final AppCompatImageView ivHandButton;

  /**
   * Declared as the project's CustomRadioGroup, not the platform RadioGroup used for
   * bgcolorRadioGroup. The view with this id in the layout must therefore be that class, or the
   * typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomRadioGroup languageRadioGroup;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final AppCompatRadioButton putonghua;

  @NonNull
  public final AppCompatRadioButton radioBgBlack;

  @NonNull
  public final AppCompatRadioButton radioBgGrey;

  @NonNull
  public final AppCompatRadioButton radioBgWhite;

  @NonNull
  public final AppCompatRadioButton radioButtonBlack;

  @NonNull
  public final AppCompatRadioButton radioButtonBlue;

  @NonNull
  public final AppCompatRadioButton radioButtonGreen;

  @NonNull
  public final AppCompatRadioButton radioButtonPink;

  @NonNull
  public final AppCompatRadioButton radioButtonWhite;

  @NonNull
  public final AppCompatRadioButton radioButtonYellow;

  @NonNull
  public final AppCompatRadioButton rbSettingLineSpaceLarge;

  @NonNull
  public final AppCompatRadioButton rbSettingLineSpaceMedium;

  @NonNull
  public final AppCompatRadioButton rbSettingLineSpaceSmall;

  @NonNull
  public final RadioGroup rgSettingLineSpace;

  @NonNull
  public final AppCompatRadioButton shaanxi;

  @NonNull
  public final AppCompatRadioButton shandonghua;

  @NonNull
  public final AppCompatRadioButton shanxi;

  @NonNull
  public final AppCompatRadioButton sichuanhua;

  @NonNull
  public final CustomRadioGroup textcolorRadioGroup;

  /**
   * The field name follows the layout id textsieze_progressBar. Changing that id in the layout
   * without changing bind makes bind throw for this lookup.
   */
  @NonNull
  public final ProgressBar textsiezeProgressBar;

  @NonNull
  public final AppCompatRadioButton yingyu;

  @NonNull
  public final AppCompatRadioButton yueyu;

  /**
   * Private, so bind is the only way to create an instance. The parameter order must match the
   * argument list in bind, and because most parameters share the type AppCompatRadioButton, the
   * compiler cannot catch two of them being swapped.
   */
  private SettingDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup bgcolorRadioGroup,
      @NonNull AppCompatButton btnTextAdd, @NonNull AppCompatButton btnTextSub,
      @NonNull LinearLayout handLayout, @NonNull AppCompatRadioButton henanhua,
      @NonNull AppCompatImageView ivHandButton, @NonNull CustomRadioGroup languageRadioGroup,
      @NonNull LinearLayout llTop, @NonNull AppCompatRadioButton putonghua,
      @NonNull AppCompatRadioButton radioBgBlack, @NonNull AppCompatRadioButton radioBgGrey,
      @NonNull AppCompatRadioButton radioBgWhite, @NonNull AppCompatRadioButton radioButtonBlack,
      @NonNull AppCompatRadioButton radioButtonBlue, @NonNull AppCompatRadioButton radioButtonGreen,
      @NonNull AppCompatRadioButton radioButtonPink, @NonNull AppCompatRadioButton radioButtonWhite,
      @NonNull AppCompatRadioButton radioButtonYellow,
      @NonNull AppCompatRadioButton rbSettingLineSpaceLarge,
      @NonNull AppCompatRadioButton rbSettingLineSpaceMedium,
      @NonNull AppCompatRadioButton rbSettingLineSpaceSmall,
      @NonNull RadioGroup rgSettingLineSpace, @NonNull AppCompatRadioButton shaanxi,
      @NonNull AppCompatRadioButton shandonghua, @NonNull AppCompatRadioButton shanxi,
      @NonNull AppCompatRadioButton sichuanhua, @NonNull CustomRadioGroup textcolorRadioGroup,
      @NonNull ProgressBar textsiezeProgressBar, @NonNull AppCompatRadioButton yingyu,
      @NonNull AppCompatRadioButton yueyu) {
    this.rootView = rootView;
    this.bgcolorRadioGroup = bgcolorRadioGroup;
    this.btnTextAdd = btnTextAdd;
    this.btnTextSub = btnTextSub;
    this.handLayout = handLayout;
    this.henanhua = henanhua;
    this.ivHandButton = ivHandButton;
    this.languageRadioGroup = languageRadioGroup;
    this.llTop = llTop;
    this.putonghua = putonghua;
    this.radioBgBlack = radioBgBlack;
    this.radioBgGrey = radioBgGrey;
    this.radioBgWhite = radioBgWhite;
    this.radioButtonBlack = radioButtonBlack;
    this.radioButtonBlue = radioButtonBlue;
    this.radioButtonGreen = radioButtonGreen;
    this.radioButtonPink = radioButtonPink;
    this.radioButtonWhite = radioButtonWhite;
    this.radioButtonYellow = radioButtonYellow;
    this.rbSettingLineSpaceLarge = rbSettingLineSpaceLarge;
    this.rbSettingLineSpaceMedium = rbSettingLineSpaceMedium;
    this.rbSettingLineSpaceSmall = rbSettingLineSpaceSmall;
    this.rgSettingLineSpace = rgSettingLineSpace;
    this.shaanxi = shaanxi;
    this.shandonghua = shandonghua;
    this.shanxi = shanxi;
    this.sichuanhua = sichuanhua;
    this.textcolorRadioGroup = textcolorRadioGroup;
    this.textsiezeProgressBar = textsiezeProgressBar;
    this.yingyu = yingyu;
    this.yueyu = yueyu;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build layout parameters for the
   * root.
   */
  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself. With true
    // it would return parent, and bind would then search the wrong view. The parent, when given,
    // still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy came from setting_dialog. The root must be a LinearLayout,
   * and that cast is made only after all 30 lookups pass.
   */
  @NonNull
  public static SettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out and is reported.
    int id;
    // Leaving this labeled block through break skips the return, so control reaches the error path
    // with id still holding the id of the failed lookup.
    missingId: {
      id = R.id.bgcolor_radio_group;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. Its result type is taken from the variable, so a view of another class under this
      // id throws ClassCastException here instead of being reported as missing.
      RadioGroup bgcolorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgcolorRadioGroup == null) {
        break missingId;
      }

      id = R.id.btn_text_add;
      AppCompatButton btnTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTextAdd == null) {
        break missingId;
      }

      id = R.id.btn_text_sub;
      AppCompatButton btnTextSub = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSub == null) {
        break missingId;
      }

      id = R.id.hand_layout;
      LinearLayout handLayout = ViewBindings.findChildViewById(rootView, id);
      if (handLayout == null) {
        break missingId;
      }

      id = R.id.henanhua;
      AppCompatRadioButton henanhua = ViewBindings.findChildViewById(rootView, id);
      if (henanhua == null) {
        break missingId;
      }

      id = R.id.iv_hand_button;
      AppCompatImageView ivHandButton = ViewBindings.findChildViewById(rootView, id);
      if (ivHandButton == null) {
        break missingId;
      }

      id = R.id.language_radio_group;
      CustomRadioGroup languageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageRadioGroup == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.putonghua;
      AppCompatRadioButton putonghua = ViewBindings.findChildViewById(rootView, id);
      if (putonghua == null) {
        break missingId;
      }

      id = R.id.radio_bg_black;
      AppCompatRadioButton radioBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (radioBgBlack == null) {
        break missingId;
      }

      id = R.id.radio_bg_grey;
      AppCompatRadioButton radioBgGrey = ViewBindings.findChildViewById(rootView, id);
      if (radioBgGrey == null) {
        break missingId;
      }

      id = R.id.radio_bg_white;
      AppCompatRadioButton radioBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioBgWhite == null) {
        break missingId;
      }

      id = R.id.radio_button_black;
      AppCompatRadioButton radioButtonBlack = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlack == null) {
        break missingId;
      }

      id = R.id.radio_button_blue;
      AppCompatRadioButton radioButtonBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlue == null) {
        break missingId;
      }

      id = R.id.radio_button_green;
      AppCompatRadioButton radioButtonGreen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGreen == null) {
        break missingId;
      }

      id = R.id.radio_button_pink;
      AppCompatRadioButton radioButtonPink = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPink == null) {
        break missingId;
      }

      id = R.id.radio_button_white;
      AppCompatRadioButton radioButtonWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWhite == null) {
        break missingId;
      }

      id = R.id.radio_button_yellow;
      AppCompatRadioButton radioButtonYellow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYellow == null) {
        break missingId;
      }

      id = R.id.rb_setting_line_space_large;
      // Lookups run in the same order as the constructor parameters, so when several ids are
      // absent only the earliest is named. For example, if both rb_setting_line_space_large and
      // yueyu are missing, the message names rb_setting_line_space_large.
      AppCompatRadioButton rbSettingLineSpaceLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingLineSpaceLarge == null) {
        break missingId;
      }

      id = R.id.rb_setting_line_space_medium;
      AppCompatRadioButton rbSettingLineSpaceMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingLineSpaceMedium == null) {
        break missingId;
      }

      id = R.id.rb_setting_line_space_small;
      AppCompatRadioButton rbSettingLineSpaceSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbSettingLineSpaceSmall == null) {
        break missingId;
      }

      id = R.id.rg_setting_line_space;
      RadioGroup rgSettingLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (rgSettingLineSpace == null) {
        break missingId;
      }

      id = R.id.shaanxi;
      AppCompatRadioButton shaanxi = ViewBindings.findChildViewById(rootView, id);
      if (shaanxi == null) {
        break missingId;
      }

      id = R.id.shandonghua;
      AppCompatRadioButton shandonghua = ViewBindings.findChildViewById(rootView, id);
      if (shandonghua == null) {
        break missingId;
      }

      id = R.id.shanxi;
      AppCompatRadioButton shanxi = ViewBindings.findChildViewById(rootView, id);
      if (shanxi == null) {
        break missingId;
      }

      id = R.id.sichuanhua;
      AppCompatRadioButton sichuanhua = ViewBindings.findChildViewById(rootView, id);
      if (sichuanhua == null) {
        break missingId;
      }

      id = R.id.textcolor_radio_group;
      CustomRadioGroup textcolorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (textcolorRadioGroup == null) {
        break missingId;
      }

      id = R.id.textsieze_progressBar;
      ProgressBar textsiezeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (textsiezeProgressBar == null) {
        break missingId;
      }

      id = R.id.yingyu;
      AppCompatRadioButton yingyu = ViewBindings.findChildViewById(rootView, id);
      if (yingyu == null) {
        break missingId;
      }

      id = R.id.yueyu;
      // This is the last lookup; passing it is the only way to reach the constructor call below.
      AppCompatRadioButton yueyu = ViewBindings.findChildViewById(rootView, id);
      if (yueyu == null) {
        break missingId;
      }

      // Every argument is a local proven non-null above. The LinearLayout cast happens here, so a
      // root of another type fails with ClassCastException only once all child ids were found.
      return new SettingDialogBinding((LinearLayout) rootView, bgcolorRadioGroup, btnTextAdd,
          btnTextSub, handLayout, henanhua, ivHandButton, languageRadioGroup, llTop, putonghua,
          radioBgBlack, radioBgGrey, radioBgWhite, radioButtonBlack, radioButtonBlue,
          radioButtonGreen, radioButtonPink, radioButtonWhite, radioButtonYellow,
          rbSettingLineSpaceLarge, rbSettingLineSpaceMedium, rbSettingLineSpaceSmall,
          rgSettingLineSpace, shaanxi, shandonghua, shanxi, sichuanhua, textcolorRadioGroup,
          textsiezeProgressBar, yingyu, yueyu);
    }
    // The full resource name makes the message specific, e.g. "Missing required view with ID:
    // com.renralio.wrisound:id/yueyu" when only yueyu is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so nothing in the signatures of
    // bind or inflate warns callers about it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
