/*
 * Checks the home screen under Robolectric: with no earphone bound it shows the bind panel, and
 * each of its rows starts the intended activity, which is then started itself from that intent.
 * Both tests go through home(), which resets the device-manager singleton before it builds the
 * activity.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.ui.activity.CalendarActivity;
import com.renralio.wrisound.ui.activity.DeviceActivity;
import com.renralio.wrisound.ui.activity.HelpActivity;
import com.renralio.wrisound.ui.activity.HomeActivity;
import com.renralio.wrisound.ui.activity.NotDisturbActivity;
import com.renralio.wrisound.ui.activity.ScanActivity;
import com.renralio.wrisound.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Releases the shared device manager and initialises it again on this test's Application, so
     * an earphone bound in an earlier test cannot decide which panel shows. Idling the main looper
     * then runs the work the start posted.
     */
    private Activity home() {
        VoiBleDeviceManager.getInstance().release(); // no earphone that an earlier test bound
        VoiBleDeviceManager.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsBindPanelWhenNoEarphoneWasBound() {
        Activity activity = home();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bind_device).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_device_state).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreen() {
        Activity activity = home();
        ShadowActivity shadow = shadowOf(activity);
        // Intents the home screen started on its own are drained first, so each
        // getNextStartedActivity below returns the intent of the row just clicked.
        while (shadow.getNextStartedActivity() != null) {
            // drop what the start itself opened
        }
        // rows and screens are parallel arrays: entry i of one belongs to entry i of the other, so
        // both need the same length.
        int[] rows = {R.id.btn_bind_device, R.id.sb_connect_b1, R.id.sb_settings, R.id.sb_chat_history,
                R.id.sb_help, R.id.sb_do_not_disturb};
        Class<?>[] screens = {ScanActivity.class, DeviceActivity.class, SettingActivity.class,
                CalendarActivity.class, HelpActivity.class, NotDisturbActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building the target from the row's intent and idling checks that it starts with what
            // the row passed it.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
