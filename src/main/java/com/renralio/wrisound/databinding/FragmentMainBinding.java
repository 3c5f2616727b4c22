/*
 * Binds the fragment_main layout, a ConstraintLayout holding several parts: a bind-device button
 * and area, a device-state area, a watch image, several SettingBar rows, a SwitchButton, a status
 * text view and a FrameLayout. Its dev_info child is an included device-center layout, so the
 * binding keeps a nested DeviceCenterContentBinding instead of a bare view. That nested binding is
 * built by its own bind partway through this class's bind. inflate creates the tree and calls
 * bind, which resolves each child in field order and stops at the first failure. The private
 * constructor then stores everything in final fields.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBindDevice;

  /**
   * A nested binding rather than a view: its getRoot is the dev_info root, and its fields reach
   * the battery and watch text views inside it.
   */
  @NonNull
  public final DeviceCenterContentBinding devInfo;

  @NonNull
  public final AppCompatImageView ivWatch;

  @NonNull
  public final LinearLayout llBindDevice;

  @NonNull
  public final LinearLayout llDeviceState;

  @NonNull
  public final SettingBar sbCallAlert;

  @NonNull
  public final SettingBar sbChatHistory;

  @NonNull
  public final SettingBar sbConnectB1;

  @NonNull
  public final SettingBar sbDoNotDisturb;

  @NonNull
  public final SettingBar sbHelp;

  @NonNull
  public final SwitchButton sbSettingSwitch;

  @NonNull
  public final SettingBar sbSettings;

  @NonNull
  public final AppCompatTextView tvDndStatus;

  @NonNull
  public final FrameLayout watchBindTop;

  /**
   * Private and called only from bind. An instance therefore exists only when all fourteen
   * children here and the six inside dev_info were found.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBindDevice, @NonNull DeviceCenterContentBinding devInfo,
      @NonNull AppCompatImageView ivWatch, @NonNull LinearLayout llBindDevice,
      @NonNull LinearLayout llDeviceState, @NonNull SettingBar sbCallAlert,
      @NonNull SettingBar sbChatHistory, @NonNull SettingBar sbConnectB1,
      @NonNull SettingBar sbDoNotDisturb, @NonNull SettingBar sbHelp,
      @NonNull SwitchButton sbSettingSwitch, @NonNull SettingBar sbSettings,
      @NonNull AppCompatTextView tvDndStatus, @NonNull FrameLayout watchBindTop) {
    this.rootView = rootView;
    this.btnBindDevice = btnBindDevice;
    this.devInfo = devInfo;
    this.ivWatch = ivWatch;
    this.llBindDevice = llBindDevice;
    this.llDeviceState = llDeviceState;
    this.sbCallAlert = sbCallAlert;
    this.sbChatHistory = sbChatHistory;
    this.sbConnectB1 = sbConnectB1;
    this.sbDoNotDisturb = sbDoNotDisturb;
    this.sbHelp = sbHelp;
    this.sbSettingSwitch = sbSettingSwitch;
    this.sbSettings = sbSettings;
    this.tvDndStatus = tvDndStatus;
    this.watchBindTop = watchBindTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; when attachToParent is true it must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id at the child that failed. For example, with sb_help missing, the nine
    // earlier lookups succeed, id is R.id.sb_help, and the four later ones are skipped.
    missingId: {
      id = R.id.btn_bind_device;
      AppCompatButton btnBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBindDevice == null) {
        break missingId;
      }

      id = R.id.dev_info;
      // Fetched as a plain View because only its presence is checked here; its root type and
      // children are checked by the nested bind.
      View devInfo = ViewBindings.findChildViewById(rootView, id);
      if (devInfo == null) {
        break missingId;
      }
      // If a child inside dev_info is missing, or its root is not a LinearLayout, the nested bind
      // throws its own exception. That exception leaves this method directly, so the message names
      // the inner id, such as watch_mac, and the lookups from iv_watch onward never run.
      DeviceCenterContentBinding binding_devInfo = DeviceCenterContentBinding.bind(devInfo);

      id = R.id.iv_watch;
      AppCompatImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.ll_bind_device;
      LinearLayout llBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (llBindDevice == null) {
        break missingId;
      }

      id = R.id.ll_device_state;
      LinearLayout llDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceState == null) {
        break missingId;
      }

      id = R.id.sb_call_alert;
      SettingBar sbCallAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbCallAlert == null) {
        break missingId;
      }

      id = R.id.sb_chat_history;
      SettingBar sbChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (sbChatHistory == null) {
        break missingId;
      }

      id = R.id.sb_connect_b1;
      SettingBar sbConnectB1 = ViewBindings.findChildViewById(rootView, id);
      if (sbConnectB1 == null) {
        break missingId;
      }

      id = R.id.sb_do_not_disturb;
      SettingBar sbDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (sbDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.sb_help;
      SettingBar sbHelp = ViewBindings.findChildViewById(rootView, id);
      if (sbHelp == null) {
        break missingId;
      }

      // sb_setting_switch must be a SwitchButton, not a SettingBar like the neighbouring sb_ ids,
      // or this assignment throws ClassCastException.
      id = R.id.sb_setting_switch;
      SwitchButton sbSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingSwitch == null) {
        break missingId;
      }

      id = R.id.sb_settings;
      SettingBar sbSettings = ViewBindings.findChildViewById(rootView, id);
      if (sbSettings == null) {
        break missingId;
      }

      id = R.id.tv_dnd_status;
      AppCompatTextView tvDndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDndStatus == null) {
        break missingId;
      }

      id = R.id.watch_bind_top;
      FrameLayout watchBindTop = ViewBindings.findChildViewById(rootView, id);
      if (watchBindTop == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the already-built nested binding is passed in place of
      // the dev_info view.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnBindDevice, binding_devInfo,
          ivWatch, llBindDevice, llDeviceState, sbCallAlert, sbChatHistory, sbConnectB1,
          sbDoNotDisturb, sbHelp, sbSettingSwitch, sbSettings, tvDndStatus, watchBindTop);
    }
    // Reached only through a break, so the message names the first missing id from this layout;
    // failures inside dev_info never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
