/*
 * Runs the earphone screens under Robolectric against an Earphone object. Its settings map records
 * what the app writes, and its send reports values to the app. Tests open HomeActivity, go through
 * ScanActivity to bind, and check what DeviceActivity, the home card and NotDisturbActivity show
 * and which bytes reach the earphone. Helpers chain the flow: homeBound grants permissions and
 * taps bind, and bind taps the first scan row and returns the Devices screen started on
 * connection. Time moves only through idle, which advances the main looper's clock. Expected bytes
 * are built with the same entity classes, so tests compare their encodings rather than
 * hand-written bytes.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bestmafen.baseble.scanner.BleDevice;
import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.hjq.widget.view.SwitchButton;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.ui.activity.DeviceActivity;
import com.renralio.wrisound.ui.activity.HomeActivity;
import com.renralio.wrisound.ui.activity.NotDisturbActivity;
import com.renralio.wrisound.ui.activity.ScanActivity;
import com.renralio.wrisound.utils.NotDisturbConfig;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BleNotificationSettings;
import com.valrevia.smable3.entity.BleTimeRange;

import earphone.Earphone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The earphone screens (issue 7) from the app's start, with the earphone stand-in. */
@RunWith(RobolectricTestRunner.class)
// VoiBleDeviceManager's heartbeat reads System.currentTimeMillis: instrumented, that is the looper's clock
@Config(instrumentedPackages = "com.renralio.wrisound.smable.VoiBleDeviceManager")
public class DeviceScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp for each test; tests needing a second earphone build it locally.
     */
    private Earphone earphone;

    @Before
    public void setUp() {
        BleCache.INSTANCE.setMDeviceInfo(null); // the SDK objects outlive a test
        VoiBleDeviceManager.getInstance().release(); // and this one keeps the first test's files dir
        VoiBleDeviceManager.init(app);
        // The name and address appear in scans and in the Devices list assertions.
        earphone = new Earphone("WriSound E1", "C0:11:22:33:44:01");
    }

    @After
    public void tearDown() {
        // Ends the link so the next test starts disconnected.
        Smable3SimpleManager.INSTANCE.disconnect();
        BleCache.INSTANCE.setMDeviceInfo(null);
    }

    private static void idle(int seconds) {
        // idleFor runs every task due within the span; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity `from` started last, set up. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        return startedController(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each start can be taken once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started something else.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create through resume and visible with the real intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first row of a list, laid out. */
    private static View row(Activity activity, int list) {
        // Runs the RecyclerView's pending layout first; before it the list may have no children.
        idle(0);
        return ((RecyclerView) activity.findViewById(list)).getChildAt(0);
    }

    private static void confirm(String title) {
        // Only dialogs still showing count; the first with a matching title gets its confirm
        // clicked.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.equals(((TextView) dialog.findViewById(R.id.tv_ui_title)).getText().toString())) {
                dialog.findViewById(R.id.tv_ui_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    private void grant() {
        // The two runtime Bluetooth permissions the scan screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Taps the earphone on the scan screen; gives the Devices screen shown when the session opens. */
    private static DeviceActivity bind(ActivityController<ScanActivity> controller) {
        ScanActivity scan = controller.get();
        // Tapping the first row connects; after idle the scan screen has finished and started
        // DeviceActivity.
        row(scan, R.id.rv_scan).performClick();
        idle(0);
        assertTrue(scan.isFinishing());
        DeviceActivity devices = started(scan, DeviceActivity.class);
        controller.destroy(); // as Android does with the finished screen
        // Runs work posted during destroy before the caller goes on.
        idle(0);
        return devices;
    }

    /** The home screen after binding from its bind button. */
    private ActivityController<HomeActivity> homeBound() {
        // Granted up front, unlike scanPromptsListsAndConnects, which walks through the prompt.
        grant();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(0);
        controller.get().findViewById(R.id.btn_bind_device).performClick();
        bind(startedController(controller.get(), ScanActivity.class));
        idle(0);
        // Returns the controller so callers can pause and resume the home screen.
        return controller;
    }

    @Test
    public void scanPromptsListsAndConnects() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice far = adapter.getRemoteDevice("C0:11:22:33:44:02");
        // Injected with RSSI -90 and no scan record.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(far, null, -90, 0));
        // With Bluetooth and location both off, each gets its own prompt after the grant.
        shadowOf(adapter).setEnabled(false);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        home.findViewById(R.id.btn_bind_device).performClick();
        // Built from the intent home started, with its extras.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ScanActivity scan = controller.get();

        // the permission prompt; then Bluetooth and location are off: their prompts
        String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        assertArrayEquals(permissions, shadowOf(scan).getLastRequestedPermission().requestedPermissions);
        grant();
        // Robolectric gives no answer to a permission request, so the result is delivered here
        // with the request's own code.
        scan.onRequestPermissionsResult(shadowOf(scan).getLastRequestedPermission().requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(0);
        // The Bluetooth dialog comes first; confirming it sends the system enable request checked
        // next.
        confirm("蓝牙未开启");
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(scan).getNextStartedActivity().getAction());
        // Then the location dialog.
        confirm("定位服务未开启");
        shadowOf(adapter).setEnabled(true);
        shadowOf(location).setLocationEnabled(true);
        // On resume the screen finds both enabled and starts scanning.
        controller.pause().resume();

        // a 10 s scan: the earphone, not the far device
        assertEquals("正在搜索...", text(scan, R.id.tv_scan_status));
        RecyclerView list = scan.findViewById(R.id.rv_scan);
        // One row: the far device is not listed.
        assertEquals(1, list.getAdapter().getItemCount());
        System.gc(); // the scanner holds the screen's callback weakly
        // Ten seconds of looper time end the scan.
        idle(10);
        assertEquals("搜索完成", text(scan, R.id.tv_scan_status));

        // cancel during the connection
        row(scan, R.id.rv_scan).performClick();
        // While connecting, the status names the earphone.
        assertEquals("正在连接WriSound E1...", text(scan, R.id.tv_scan_status));
        scan.findViewById(R.id.btn_cancel_connect).performClick();
        idle(0);
        assertEquals("连接已取消", text(scan, R.id.tv_scan_status));
        // Cancel keeps the scan screen open, and nothing is bound.
        assertFalse(scan.isFinishing());
        assertNull(earphone.getBoundId());

        // Scanning again; the same row binds this time.
        scan.findViewById(R.id.btn_sacn_device).performClick();
        bind(controller);
        assertNotNull(earphone.getBoundId());
    }

    @Test
    public void homeCardFollowsTheEarphone() {
        HomeActivity home = homeBound().get();
        assertEquals("WriSound E1", text(home, R.id.watch_name));
        assertEquals("已连接", text(home, R.id.watch_status));
        // With no setPower call the card shows 100.
        assertEquals("100", text(home, R.id.watch_battery));
        earphone.setPower(40);
        // The card shows the new level after ten seconds of looper time.
        idle(10);
        assertEquals("40", text(home, R.id.watch_battery));
        // A dropped link turns the card to not connected (未连接).
        earphone.dropLink();
        idle(0);
        assertEquals("未连接", text(home, R.id.watch_status));
    }

    @Test
    public void heartbeatTimesOut() {
        HomeActivity home = homeBound().get();
        // Muted, the earphone gives the heartbeat no answers.
        earphone.setMute(true);
        idle(30);
        // At 30 s the card still reads connected (已连接).
        assertEquals("已连接", text(home, R.id.watch_status));
        idle(5); // no answer for more than 30 s
        assertEquals("未连接", text(home, R.id.watch_status));
        earphone.setMute(false);
        // Unmuted, the card returns to connected without a new bind.
        idle(10);
        assertEquals("已连接", text(home, R.id.watch_status));
    }

    @Test
    public void devicesListDeleteAndRestart() {
        grant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        // The connect row opens the Devices screen.
        home.findViewById(R.id.sb_connect_b1).performClick();
        DeviceActivity devices = started(home, DeviceActivity.class);
        ((ViewGroup) devices.findViewById(R.id.tb_device_list)).getChildAt(2).performClick(); // add
        // The third toolbar child above is the add button; binding through it returns a new
        // Devices screen.
        devices = bind(startedController(devices, ScanActivity.class));
        assertEquals("WriSound E1 已连接", state(devices));

        // The same row turns to not connected without leaving the screen.
        earphone.dropLink();
        idle(0);
        assertEquals("WriSound E1 未连接", state(devices));

        // a restart of the app: the list comes from the history file
        VoiBleDeviceManager.getInstance().release();
        VoiBleDeviceManager.init(app);
        devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // Nothing reconnected after the restart, so the entry reads not connected.
        assertEquals("WriSound E1 未连接", state(devices));

        // delete unbinds
        ((ViewGroup) devices.findViewById(R.id.tb_device_list)).getChildAt(2).performClick();
        // Binding again through add, so there is something to delete.
        devices = bind(startedController(devices, ScanActivity.class));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        // ll_device_state is the bound card; after the delete ll_bind_device shows instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_device_state).getVisibility());
        // Delete on the first row unbinds the earphone and empties the list.
        row(devices, R.id.rv_device).findViewById(R.id.btn_delete).performClick();
        idle(0);
        assertNull(earphone.getBoundId());
        assertEquals(0, ((RecyclerView) devices.findViewById(R.id.rv_device)).getAdapter().getItemCount());
        // The home screen built before the delete updates without being rebuilt.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bind_device).getVisibility());

        // two earphones: deleting the later one shows the other on the home card, with its own battery
        earphone.setPower(66);
        // Power is set before connecting; connect goes straight through Smable3SimpleManager,
        // skipping the scan screen.
        connect(earphone);
        idle(1);
        Earphone second = new Earphone("WriSound E2", "C0:11:22:33:44:02");
        second.setPower(91);
        connect(second);
        // E2 connected last and is now in the first row.
        assertEquals("WriSound E2 已连接", state(devices));
        // Deleting E2 leaves E1 for the home card, with its own 66, not E2's 91.
        row(devices, R.id.rv_device).findViewById(R.id.btn_delete).performClick();
        idle(0);
        assertEquals("WriSound E1 未连接 66", text(home, R.id.watch_name) + " " + text(home, R.id.watch_status) + " " + text(home, R.id.watch_battery));
    }

    @Test
    public void deletingAnotherEntryKeepsTheBoundEarphone() {
        grant();
        connect(new Earphone("WriSound E2", "C0:11:22:33:44:02"));
        connect(earphone); // now the bound one
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_device);
        idle(0);
        // Finds E2's row from the first row's text rather than assuming the list order.
        int other = state(devices).startsWith("WriSound E2") ? 0 : 1;
        list.getChildAt(other).findViewById(R.id.btn_delete).performClick();
        idle(0);
        // Deleting the other entry must not unbind E1 or change its shown state.
        assertNotNull(earphone.getBoundId());
        assertEquals("WriSound E1 已连接", state(devices));
    }

    private static void connect(Earphone earphone) {
        // The default adapter's device for the earphone's address, wrapped with its name and RSSI
        // -50.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.getAddress());
        Smable3SimpleManager.INSTANCE.connect(new BleDevice(device, earphone.getName(), -50));
        idle(0);
    }

    /** The first earphone on the Devices screen: name and state. */
    private static String state(DeviceActivity devices) {
        View row = row(devices, R.id.rv_device);
        // Name and status joined by one space, such as "WriSound E1 已连接".
        return ((TextView) row.findViewById(R.id.watch_name)).getText() + " " + ((TextView) row.findViewById(R.id.watch_status)).getText();
    }

    @Test
    public void callAlertSwitchReachesTheEarphone() {
        HomeActivity home = homeBound().get();
        SwitchButton button = home.findViewById(R.id.sb_setting_switch);
        // Two clicks move the switch both ways from whatever state was saved.
        for (int i = 0; i < 2; i++) {
            button.performClick();
            idle(0);
            // Checked gives mBits 1, unchecked 0, each encoded as a little-endian Int32.
            assertArrayEquals(new BleNotificationSettings(button.isChecked() ? 1 : 0).toByteArray(), // bit 0: calls
                    earphone.getSettings().get(BleKey.NOTIFICATION_REMINDER));
        }
        boolean kept = button.isChecked();
        // A new home screen reads the saved state, so it must match the last click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        assertEquals(kept, ((SwitchButton) home.findViewById(R.id.sb_setting_switch)).isChecked());
    }

    /** Picks a time on the picker shown last and confirms it. */
    private static void pick(int hour, int minute, boolean am) {
        TimePicker picker = (TimePicker) ShadowDialog.getLatestDialog();
        // Wheel 0 holds hours 1 to 12 at index hour - 1, wheel 2 the minutes, wheel 6 AM (0) or PM
        // (1).
        ViewGroup wheels = picker.getWheelLayout();
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour - 1);
        NumberPicker minutes = (NumberPicker) wheels.getChildAt(2);
        assertEquals(6, minutes.getDisplayedValues().length); // 10-minute steps
        // Six 10-minute values, so for example 30 picks index 3.
        minutes.setValue(minute / 10);
        ((NumberPicker) wheels.getChildAt(6)).setValue(am ? 0 : 1);
        ((ViewGroup) ((ViewGroup) wheels.getParent()).getChildAt(2)).getChildAt(1).performClick(); // OK
    }

    /** The do-not-disturb screen from the home screen's row, its switch on (the setting outlives a test). */
    private static NotDisturbActivity doNotDisturbOn(HomeActivity home) {
        home.findViewById(R.id.sb_do_not_disturb).performClick();
        NotDisturbActivity screen = started(home, NotDisturbActivity.class);
        // Clicks only when off, so the switch ends on whatever the saved state was.
        if (!((SwitchButton) screen.findViewById(R.id.sb_setting_switch)).isChecked()) {
            screen.findViewById(R.id.sb_setting_switch).performClick();
        }
        return screen;
    }

    private void assertSent(BleTimeRange range) {
        // Only the first of the three ranges is used; the other two are default ranges.
        assertArrayEquals(new BleNoDisturbSettings(range, new BleTimeRange(), new BleTimeRange()).toByteArray(),
                earphone.getSettings().get(BleKey.NO_DISTURB_RANGE));
    }

    @Test
    public void doNotDisturbSavesSendsAndShows() {
        ActivityController<HomeActivity> controller = homeBound();
        HomeActivity home = controller.get();
        NotDisturbActivity screen = doNotDisturbOn(home);
        // The time row shows two pickers in turn: start, then end.
        screen.findViewById(R.id.ll_time_set).performClick();
        // 10:30 PM becomes start 22:30.
        pick(10, 30, false);
        // 7:00 AM becomes end 7:00.
        pick(7, 0, true);
        idle(0);
        // Enabled 1 from 22:30 to 7:00; a range across midnight is sent as picked.
        assertSent(new BleTimeRange(1, 22, 30, 7, 0));
        assertEquals(22, NotDisturbConfig.getInstance().getStartHour());
        // On resume the home screen rereads the setting and shows the range in 12-hour form.
        controller.pause().resume();
        assertEquals("下午 10:30~上午 7:00", text(home, R.id.tv_dnd_status));

        screen.findViewById(R.id.sb_setting_switch).performClick(); // off
        idle(0);
        // Switching off resends the same times with enabled 0.
        assertSent(new BleTimeRange(0, 22, 30, 7, 0));
        controller.pause().resume();
        // Off, the home row shows the not-enabled prompt instead of the times.
        assertEquals("未启用,去开启勿扰模式", text(home, R.id.tv_dnd_status));

        // a range the earphone reports
        earphone.send(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE, new BleNoDisturbSettings(new BleTimeRange(1, 23, 0, 6, 30), new BleTimeRange(), new BleTimeRange()).toByteArray());
        idle(0);
        // The app logs the reported range as enabled, start h:m and end h:m, with minutes unpadded
        // (23:0).
        assertTrue(ShadowLog.getLogsForTag("MainFragment").stream().anyMatch(log -> log.msg.equals("onReadNoDisturb: 1 23:0 6:30")));
    }

    @Test
    public void timesPickedWhileOffAreSaved() {
        // Opened directly, with no earphone bound.
        NotDisturbActivity screen = Robolectric.buildActivity(NotDisturbActivity.class).setup().get();
        SwitchButton button = screen.findViewById(R.id.sb_setting_switch);
        // Turned off first; the picks must still be stored.
        if (button.isChecked()) button.performClick(); // off
        screen.findViewById(R.id.ll_time_set).performClick();
        // 11:10 PM gives start 23:10, and 6:40 AM gives end 6:40.
        pick(11, 10, false);
        pick(6, 40, true);
        idle(0);
        assertEquals(23, NotDisturbConfig.getInstance().getStartHour());
        assertEquals(40, NotDisturbConfig.getInstance().getEndMinute());
    }

    @Test
    public void twelveHourPicksBecomeTwentyFourHour() {
        NotDisturbActivity screen = doNotDisturbOn(homeBound().get());
        screen.findViewById(R.id.ll_time_set).performClick();
        pick(12, 0, true); // midnight
        pick(12, 50, false); // ten to one in the afternoon
        idle(0);
        // 12 AM maps to hour 0 and 12 PM to 12, so 0:00 to 12:50 is sent.
        assertSent(new BleTimeRange(1, 0, 0, 12, 50));
        screen.findViewById(R.id.ll_time_set).performClick();
        // A second pick on the same screen resends the new range.
        pick(11, 10, true);
        pick(1, 20, false);
        idle(0);
        // 11:10 AM stays 11, and 1:20 PM becomes 13.
        assertSent(new BleTimeRange(1, 11, 10, 13, 20));
    }
}
