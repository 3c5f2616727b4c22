/*
 * Asks for one special permission without showing any screen of its own. requestPermission
 * attaches a new instance to the activity, and onCreate either opens the battery-optimisation
 * settings or asks for background location. The answer comes back through onActivityResult or
 * onRequestPermissionsResult, and both pass it to finish. finish detaches the fragment and then
 * clears the callback, so the answer is reported at most once. Below Android Q, background
 * location is not a separate permission, so the request reports granted at once.
 */
package com.renralio.wrisound.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * A screenless fragment that asks the system for one special permission on an activity and
 * reports the answer once.
 */
public class PermissionFragment extends Fragment {
    /**
     * onRequestPermissionsResult matches this code, so results for any other request are ignored.
     */
    private static final int REQUEST_CODE_BACKGROUND_LOCATION = 202;

    public enum PermissionType {
        /** Leave out of battery optimisation. */
        BATTERY_OPTIMIZATIONS,
        /** Run in the background: location while in the background. */
        AUTO_RUN
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    /**
     * requestPermission sets these fields directly rather than through the fragment's arguments,
     * so they are lost if the system rebuilds the fragment.
     */
    private PermissionType type;
    private PermissionCallback callback;

    public static void requestPermission(Activity activity, PermissionType type, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.type = type;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state; onCreate runs later, when the transaction executes.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == null) {
            // recreated by the system without its request
            finish(false);
        } else if (type == PermissionType.BATTERY_OPTIMIZATIONS) {
            // The answer is expected in onActivityResult under the helper's request code.
            BatteryOptimizationHelper.INSTANCE.openBatteryOptimizationSettings(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    REQUEST_CODE_BACKGROUND_LOCATION);
        } else {
            finish(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BatteryOptimizationHelper.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS) {
            // resultCode is not used; whether optimisation is off is read back through the helper.
            finish(BatteryOptimizationHelper.INSTANCE.isBatteryOptimizationDisabled(getActivity()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION) {
            // An empty grantResults array, as when the prompt is interrupted, counts as denied.
            finish(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void finish(boolean granted) {
        // The fragment removes itself before reporting, so a callback that requests again gets a
        // fresh instance.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) callback.onPermissionResult(granted);
        callback = null;
    }
}
