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

import com.bestmafen.baseble.data.BleReadable;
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
    private Earphone earphone;

    @Before
    public void setUp() {
        BleCache.INSTANCE.setMDeviceInfo(null); // the SDK objects outlive a test
        earphone = new Earphone("WriSound E1", "C0:11:22:33:44:01");
    }

    @After
    public void tearDown() {
        Smable3SimpleManager.INSTANCE.disconnect();
        VoiBleDeviceManager.getInstance().clearHistory();
        BleCache.INSTANCE.setMDeviceInfo(null);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity `from` started last, set up. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(Activity activity, int list, int row) {
        idle(0); // lays the list out
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).performClick();
    }

    private static void confirm(String title) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.equals(((TextView) dialog.findViewById(R.id.tv_ui_title)).getText().toString())) {
                dialog.findViewById(R.id.tv_ui_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Binds the earphone through the scan screen that `from` opens; gives the Devices screen shown then. */
    private DeviceActivity bind(ScanActivity scan) {
        tap(scan, R.id.rv_scan, 0);
        idle(0);
        assertTrue(scan.isFinishing());
        return started(scan, DeviceActivity.class);
    }

    private HomeActivity homeBound() {
        grant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        home.findViewById(R.id.btn_bind_device).performClick();
        bind(started(home, ScanActivity.class));
        return home;
    }

    @Test
    public void scanPromptsListsAndConnects() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice far = adapter.getRemoteDevice("C0:11:22:33:44:02");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(far, null, -90, 0));
        shadowOf(adapter).setEnabled(false);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        home.findViewById(R.id.btn_bind_device).performClick();
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ScanActivity scan = controller.get();

        // the permission prompt; then Bluetooth and location are off: their prompts
        String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        assertArrayEquals(permissions, shadowOf(scan).getLastRequestedPermission().requestedPermissions);
        grant();
        scan.onRequestPermissionsResult(shadowOf(scan).getLastRequestedPermission().requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(0);
        confirm("蓝牙未开启");
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(scan).getNextStartedActivity().getAction());
        confirm("定位服务未开启");
        shadowOf(adapter).setEnabled(true);
        shadowOf(location).setLocationEnabled(true);
        controller.pause().resume();

        // a 10 s scan: the earphone, not the far device
        assertEquals("正在搜索...", text(scan, R.id.tv_scan_status));
        RecyclerView list = scan.findViewById(R.id.rv_scan);
        assertEquals(1, list.getAdapter().getItemCount());
        System.gc(); // the scanner holds the screen's callback weakly
        idle(10);
        assertEquals("搜索完成", text(scan, R.id.tv_scan_status));

        // cancel during the connection
        tap(scan, R.id.rv_scan, 0);
        assertEquals("正在连接WriSound E1...", text(scan, R.id.tv_scan_status));
        scan.findViewById(R.id.btn_cancel_connect).performClick();
        idle(0);
        assertEquals("连接已取消", text(scan, R.id.tv_scan_status));
        assertFalse(scan.isFinishing());
        assertNull(earphone.getBoundId());

        scan.findViewById(R.id.btn_sacn_device).performClick();
        bind(scan);
        assertNotNull(earphone.getBoundId());
    }

    @Test
    public void homeCardFollowsTheEarphone() {
        HomeActivity home = homeBound();
        idle(0);
        assertEquals("WriSound E1", text(home, R.id.watch_name));
        assertEquals("已连接", text(home, R.id.watch_status));
        assertEquals("100", text(home, R.id.watch_battery));
        earphone.setPower(40);
        idle(10);
        assertEquals("40", text(home, R.id.watch_battery));
        earphone.dropLink();
        idle(0);
        assertEquals("未连接", text(home, R.id.watch_status));
    }

    @Test
    public void heartbeatTimesOut() {
        HomeActivity home = homeBound();
        idle(0);
        earphone.setMute(true);
        idle(30);
        assertEquals("已连接", text(home, R.id.watch_status));
        idle(5); // no answer for more than 30 s
        assertEquals("未连接", text(home, R.id.watch_status));
        earphone.setMute(false);
        idle(10);
        assertEquals("已连接", text(home, R.id.watch_status));
    }
}
