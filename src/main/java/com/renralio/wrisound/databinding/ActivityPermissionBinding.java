/*
 * Holds typed references to the activity_permission layout: a LinearLayout root with a title bar,
 * ten LinearLayout rows and eight AppCompatTextView state labels. Either inflate overload creates
 * the tree and passes it to bind. bind looks up all nineteen children by id in a fixed order and
 * passes them positionally to the private constructor. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that id. A returned instance therefore has every
 * field non-null, and the fields never change afterwards.
 */
package com.renralio.wrisound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.renralio.wrisound.R;

/**
 * <p>desc   : 系统权限 Viewbing
 */
public final class ActivityPermissionBinding implements ViewBinding {

  /**
   * getRoot returns this view. bind obtains it by casting its argument to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The ten LinearLayout fields pair with only eight tv…State labels. The background-running and
   * media-volume-control rows have no matching state field here.
   */
  @NonNull
  public final LinearLayout llActivityPermission;

  @NonNull
  public final LinearLayout llBackgroundRunningPermission;

  @NonNull
  public final LinearLayout llBatteryOptimizationWhitelist;

  @NonNull
  public final LinearLayout llContactsPermission;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llMediaVolumeControlPermission;

  @NonNull
  public final LinearLayout llNotificationPermission;

  @NonNull
  public final LinearLayout llPhonePermission;

  @NonNull
  public final LinearLayout llSmsPermission;

  @NonNull
  public final LinearLayout llStoragePermission;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The state text views follow the same alphabetical order as the rows. Each is looked up under
   * its own tv_…_state id.
   */
  @NonNull
  public final AppCompatTextView tvActivityState;

  @NonNull
  public final AppCompatTextView tvBatteryOptimizationWhitelistState;

  @NonNull
  public final AppCompatTextView tvContactsState;

  @NonNull
  public final AppCompatTextView tvLocationState;

  @NonNull
  public final AppCompatTextView tvNotificationState;

  @NonNull
  public final AppCompatTextView tvPhoneState;

  @NonNull
  public final AppCompatTextView tvSmsState;

  @NonNull
  public final AppCompatTextView tvStorageState;

  /**
   * All twenty parameters are positional, and many share the LinearLayout or AppCompatTextView
   * type. Swapping two arguments of the same type in bind's call would still compile but would
   * assign views to the wrong fields. The call's order must match this list exactly.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActivityPermission,
      @NonNull LinearLayout llBackgroundRunningPermission,
      @NonNull LinearLayout llBatteryOptimizationWhitelist,
      @NonNull LinearLayout llContactsPermission, @NonNull LinearLayout llLocationPermission,
      @NonNull LinearLayout llMediaVolumeControlPermission,
      @NonNull LinearLayout llNotificationPermission, @NonNull LinearLayout llPhonePermission,
      @NonNull LinearLayout llSmsPermission, @NonNull LinearLayout llStoragePermission,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvActivityState,
      @NonNull AppCompatTextView tvBatteryOptimizationWhitelistState,
      @NonNull AppCompatTextView tvContactsState, @NonNull AppCompatTextView tvLocationState,
      @NonNull AppCompatTextView tvNotificationState, @NonNull AppCompatTextView tvPhoneState,
      @NonNull AppCompatTextView tvSmsState, @NonNull AppCompatTextView tvStorageState) {
    // Each assignment copies one constructor argument into its final field. No argument is checked
    // here, because bind has already rejected nulls.
    this.rootView = rootView;
    this.llActivityPermission = llActivityPermission;
    this.llBackgroundRunningPermission = llBackgroundRunningPermission;
    this.llBatteryOptimizationWhitelist = llBatteryOptimizationWhitelist;
    this.llContactsPermission = llContactsPermission;
    this.llLocationPermission = llLocationPermission;
    this.llMediaVolumeControlPermission = llMediaVolumeControlPermission;
    this.llNotificationPermission = llNotificationPermission;
    this.llPhonePermission = llPhonePermission;
    this.llSmsPermission = llSmsPermission;
    this.llStoragePermission = llStoragePermission;
    this.titleBar = titleBar;
    this.tvActivityState = tvActivityState;
    this.tvBatteryOptimizationWhitelistState = tvBatteryOptimizationWhitelistState;
    this.tvContactsState = tvContactsState;
    this.tvLocationState = tvLocationState;
    this.tvNotificationState = tvNotificationState;
    this.tvPhoneState = tvPhoneState;
    this.tvSmsState = tvSmsState;
    this.tvStorageState = tvStorageState;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // getRoot returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call, so inflate returns the layout's own
    // root rather than the parent. bind can then cast that root, and the optional addView attaches
    // it afterwards.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go alphabetically by id. With several views missing, the one reported is the
    // earliest in this order; for example, missing ll_sms_permission and tv_phone_state reports
    // ll_sms_permission.
    missingId: {
      id = R.id.ll_activity_permission;
      LinearLayout llActivityPermission = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPermission == null) {
        break missingId;
      }

      id = R.id.ll_background_running_permission;
      LinearLayout llBackgroundRunningPermission = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundRunningPermission == null) {
        break missingId;
      }

      id = R.id.ll_battery_optimization_whitelist;
      LinearLayout llBatteryOptimizationWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryOptimizationWhitelist == null) {
        break missingId;
      }

      id = R.id.ll_contacts_permission;
      LinearLayout llContactsPermission = ViewBindings.findChildViewById(rootView, id);
      if (llContactsPermission == null) {
        break missingId;
      }

      id = R.id.ll_location_permission;
      LinearLayout llLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPermission == null) {
        break missingId;
      }

      id = R.id.ll_media_volume_control_permission;
      LinearLayout llMediaVolumeControlPermission = ViewBindings.findChildViewById(rootView, id);
      if (llMediaVolumeControlPermission == null) {
        break missingId;
      }

      id = R.id.ll_notification_permission;
      LinearLayout llNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationPermission == null) {
        break missingId;
      }

      id = R.id.ll_phone_permission;
      LinearLayout llPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (llPhonePermission == null) {
        break missingId;
      }

      id = R.id.ll_sms_permission;
      LinearLayout llSmsPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSmsPermission == null) {
        break missingId;
      }

      id = R.id.ll_storage_permission;
      LinearLayout llStoragePermission = ViewBindings.findChildViewById(rootView, id);
      if (llStoragePermission == null) {
        break missingId;
      }

      // The title bar is checked between the last row and the first state label. A layout lacking
      // only the title bar therefore passes the ten row checks before failing here.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_state;
      AppCompatTextView tvActivityState = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityState == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization_whitelist_state;
      AppCompatTextView tvBatteryOptimizationWhitelistState = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimizationWhitelistState == null) {
        break missingId;
      }

      id = R.id.tv_contacts_state;
      AppCompatTextView tvContactsState = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsState == null) {
        break missingId;
      }

      id = R.id.tv_location_state;
      AppCompatTextView tvLocationState = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationState == null) {
        break missingId;
      }

      id = R.id.tv_notification_state;
      AppCompatTextView tvNotificationState = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationState == null) {
        break missingId;
      }

      id = R.id.tv_phone_state;
      AppCompatTextView tvPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneState == null) {
        break missingId;
      }

      id = R.id.tv_sms_state;
      AppCompatTextView tvSmsState = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsState == null) {
        break missingId;
      }

      id = R.id.tv_storage_state;
      AppCompatTextView tvStorageState = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageState == null) {
        break missingId;
      }

      // This return is reached only after all nineteen null checks pass. The argument order
      // mirrors the constructor's parameter list.
      return new ActivityPermissionBinding((LinearLayout) rootView, llActivityPermission,
          llBackgroundRunningPermission, llBatteryOptimizationWhitelist, llContactsPermission,
          llLocationPermission, llMediaVolumeControlPermission, llNotificationPermission,
          llPhonePermission, llSmsPermission, llStoragePermission, titleBar, tvActivityState,
          tvBatteryOptimizationWhitelistState, tvContactsState, tvLocationState,
          tvNotificationState, tvPhoneState, tvSmsState, tvStorageState);
    }
    // id still holds the resource id of the lookup that failed. It is converted to its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
