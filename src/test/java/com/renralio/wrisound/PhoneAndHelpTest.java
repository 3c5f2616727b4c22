/*
 * Drives the app end to end under Robolectric against a simulated earphone and local servers. It
 * covers notifications and incoming calls sent to the earphone, the usage-access check, the
 * permission centre, help pages with the update check, settings reported as log points, and the
 * speech manager's recognition flow. setUp resets the app singletons so they bind to this test's
 * Application and forget earlier earphones and call callbacks. tearDown disconnects and puts back
 * the websocket address and the speech-cloud system properties. Tests that talk to AppServer shut
 * it down in a finally block.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bestmafen.baseble.scanner.BleDevice;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.other.WebSocketConst;
import com.renralio.wrisound.service.NotificationListener;
import com.renralio.wrisound.smable.BleNotificationManager;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.smable.VoiBleDeviceManager;
import com.renralio.wrisound.ui.activity.AboutActivity;
import com.renralio.wrisound.ui.activity.AgreementActivity;
import com.renralio.wrisound.ui.activity.ContactActivity;
import com.renralio.wrisound.ui.activity.HelpActivity;
import com.renralio.wrisound.ui.activity.HomeActivity;
import com.renralio.wrisound.ui.activity.LanguageActivity;
import com.renralio.wrisound.ui.activity.PrivacyActivity;
import com.renralio.wrisound.ui.activity.QuestionsActivity;
import com.renralio.wrisound.ui.activity.VideoTutorialActivity;
import com.renralio.wrisound.ui.activity.MessageActivity;
import com.renralio.wrisound.ui.activity.PermissionActivity;
import com.renralio.wrisound.ui.activity.SettingActivity;
import com.renralio.wrisound.utils.DeviceUtils;
import com.renralio.wrisound.utils.PermissionUtils;
import com.renralio.wrisound.utils.PhoneCallStateListener;
import com.renralio.wrisound.utils.UserUtils;
import com.renralio.wrisound.utils.permission.PermissionFragment;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.entity.BleNotification;

import appserver.AppServer;
import dtmf.DtmfDetector;
import earphone.Earphone;
import speechcloud.SpeechCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Notifications, calls, the permission centre, help, log points and SpeechTranslationManager (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndHelpTest {
    /**
     * These values are saved when the class loads, so tearDown can put back what each test
     * overwrote.
     */
    private static final String SOCKET = WebSocketConst.CAR_CHAT_WEB_SOCKET_ADDRESS;
    private static final String NLS_GATEWAY = System.getProperty("ali.nls.gateway"), NLS_TOKEN_HOST = System.getProperty("ali.nls.token.host");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh simulated earphone is made in setUp. Tests read what it received and send call
     * answers through it.
     */
    private Earphone earphone;

    /** TelecomManager that records the answers it is given. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecom extends ShadowTelecomManager {
        /**
         * The list is static, so the shadow and the test share one record. It outlives a single
         * test, which is why the call test clears it first.
         */
        static final List<String> answers = new ArrayList<>();

        @Implementation
        protected void acceptRingingCall() {
            answers.add("accept");
        }

        @Implementation
        public boolean endCall() {
            answers.add("end");
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Points the websocket at a local address for the duration of the test. tearDown restores
        // SOCKET.
        WebSocketConst.CAR_CHAT_WEB_SOCKET_ADDRESS = "ws://localhost:1/watch/ws"; // no authorisation: these jobs run without it
        // app singletons keep the first test's Application: give them this one
        for (Class<?> c : new Class<?>[]{BleNotificationManager.class, PhoneCallStateListener.class}) {
            // Each static instance field is set to null by reflection, so the init calls below
            // build new singletons on this Application instead of keeping the old ones.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BleNotificationManager.init(app);
        PhoneCallStateListener.init(app);
        renewDeviceManager();
        // Empties the incoming-call callbacks held by the Smable3SimpleManager singleton, so home
        // screens from earlier tests do not react to this test's calls.
        Field calls = Smable3SimpleManager.class.getDeclaredField("incomingCallCallbacks"); // earlier home screens'
        calls.setAccessible(true);
        ((List<?>) calls.get(Smable3SimpleManager.INSTANCE)).clear();
        BleCache.INSTANCE.setMDeviceInfo(null); // the SDK objects outlive a test
        // A new earphone per test keeps notifications received in one test from being counted in
        // another.
        earphone = new Earphone("WriSound E1", "C0:11:22:33:44:01");
    }

    @After
    public void tearDown() {
        // Disconnects first, so the next test starts with no connected device, and only then
        // renews the manager.
        Smable3SimpleManager.INSTANCE.disconnect();
        renewDeviceManager();
        WebSocketConst.CAR_CHAT_WEB_SOCKET_ADDRESS = SOCKET;
        System.setProperty("ali.nls.gateway", NLS_GATEWAY);
        System.setProperty("ali.nls.token.host", NLS_TOKEN_HOST);
    }

    /** A new VoiBleDeviceManager on this test's Application, that knows no earphone yet. */
    private void renewDeviceManager() {
        // The old instance is released first, and init then builds one on this test's Application.
        VoiBleDeviceManager.getInstance().release();
        VoiBleDeviceManager.init(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connect() {
        // Wraps the default adapter's remote device at the earphone's address in a BleDevice with
        // a signal strength of -50. It then idles, so the connection's posted callbacks run before
        // the test goes on.
        BleDevice device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.getAddress()), earphone.getName(), -50);
        Smable3SimpleManager.INSTANCE.connect(device);
        idle();
    }

    private void install(String packageName, String label) {
        // Registers a package with the shadow PackageManager. nonLocalizedLabel is the name the
        // app list shows, and the notification test matches rows against it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Presses the confirm button of the shown dialog with this title. */
    private static void confirm(String title) {
        // Confirms the first dialog that is showing and has exactly this title. An empty title, as
        // passed for the battery prompt, matches a dialog whose title text is empty.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.contentEquals(((TextView) dialog.findViewById(R.id.tv_ui_title)).getText())) {
                dialog.findViewById(R.id.tv_ui_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The next activity started with this action, skipping others. */
    private static Intent started(Activity activity, String action) {
        // Intents with other actions are consumed on the way, so a later call will not see them
        // again.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) return intent;
        }
        throw new AssertionError("not started: " + action);
    }

    private static StatusBarNotification posted(String packageName, String title, String text) {
        // Builds a notification with only a title and text, and wraps it as if packageName had
        // posted it, with id 1 and the current time.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void notificationsOfSwitchedOnAppsReachTheEarphone() {
        install("com.example.chat", "Chat");
        install("com.example.mail", "Mail");
        ComponentName listenerName = new ComponentName(app, NotificationListener.class);
        // The listener component is disabled first, so the test can check that starting the home
        // screen enables it again.
        app.getPackageManager().setComponentEnabledSetting(listenerName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the listener is not running: the home screen re-enables it, and prompts for notification access
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(listenerName));
        confirm("通知权限请求");
        started(home, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);

        home.findViewById(R.id.sb_settings).performClick();
        // The settings screen is built from the intent that the settings row started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.sb_message).performClick();
        Intent settingsPage = started(setting, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Writing the listener into the secure setting and granting POST_NOTIFICATIONS act as the
        // user switching on access on that page. Once the result comes back, the settings screen
        // opens MessageActivity.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listenerName.flattenToString());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(setting).receiveResult(settingsPage, Activity.RESULT_OK, null);
        Intent messages = shadowOf(setting).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission(); // the app list's
        assertEquals(List.of("android.permission.QUERY_ALL_PACKAGES"), List.of(ask.requestedPermissions));
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new int[1] holds only zeros, which equals PERMISSION_GRANTED, so the activity treats
        // the request as granted and loads its app list.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[1]);
        RecyclerView list = activity.findViewById(R.id.rv_app);
        // Measuring and laying out attaches the rows, so the loop can find the Chat row by the
        // label that install gave it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View chatRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Chat".contentEquals(((TextView) row.findViewById(R.id.tv_item_name)).getText())) chatRow = row;
        }
        // Only the two installed packages are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(chatRow);
        chatRow.findViewById(R.id.switch_button).performClick(); // Chat off

        connect();
        // The service is created directly and told it is connected, so the posted notifications go
        // through its real handling.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        listener.onNotificationPosted(posted("com.example.chat", "Anna", "Lunch at one?"));
        listener.onNotificationPosted(posted("com.example.mail", "Bob", "Report attached"));
        idle();
        // Chat was switched off, so only the mail notification of the two reaches the earphone,
        // with its package, title and text unchanged.
        assertEquals(1, earphone.getNotifications().size());
        BleNotification got = earphone.getNotifications().get(0);
        assertEquals("com.example.mail", got.getMPackage());
        assertEquals("Bob", got.getMTitle());
        assertEquals("Report attached", got.getMContent());

        listener.onListenerDisconnected(); // asks the system to bind it again
        // After the disconnect the component must still be enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(listenerName));
    }

    @Test
    @Config(shadows = RecordingTelecom.class)
    public void callsGoToTheEarphoneWhichAnswersOrRejects() {
        // answers is static, so it is emptied before use.
        RecordingTelecom.answers.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        connect();
        // Call alerts are switched on and the earphone is connected before any ringing state is
        // set.
        home.findViewById(R.id.sb_setting_switch).performClick(); // call alerts on
        PhoneCallStateListener.getInstance().startListening(); // as BleAudioProcessingService does
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Ringing with a number makes the listener send a notification of category 1 titled with
        // that number. The last one received is the one checked.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        idle();
        BleNotification ring = earphone.getNotifications().get(earphone.getNotifications().size() - 1);
        assertEquals(1, ring.getMCategory());
        assertEquals("10086", ring.getMTitle());

        // Status 0 from the earphone answers the ringing call through TelecomManager, which is
        // recorded as accept.
        earphone.callStatus(0);
        idle();
        assertEquals(List.of("accept"), RecordingTelecom.answers);
        // Before status 1, the test grants the phone-state permission and marks the phone as in a
        // call. The earphone's status 1 is then recorded as end.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelecomManager.class)).setIsInCall(true);
        earphone.callStatus(1);
        idle();
        assertEquals(List.of("accept", "end"), RecordingTelecom.answers);

        // Going back to idle removes the call alert, leaving the earphone with no notifications.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        idle();
        assertTrue(earphone.getNotifications().isEmpty());
    }

    @Test
    public void usageAccessIsReadFromItsSettingsSwitch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The private static check is reached by reflection and invoked with a null receiver. Its
        // result follows the usage-stats app-op mode set for this uid and package.
        Method check = PermissionUtils.class.getDeclaredMethod("hasUsageStatsPermission", Activity.class); // the API 29 check
        check.setAccessible(true);
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // MODE_IGNORED reads as not granted, and MODE_ALLOWED as granted.
        assertFalse((Boolean) check.invoke(null, activity)); // switched off in settings
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue((Boolean) check.invoke(null, activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void permissionCentreShowsEachStateAndAsks() {
        // Contacts is granted up front, so the centre shows one granted and one missing runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        confirm(""); // the battery-optimisation prompt
        idle();
        Intent battery = started(home, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The request names this package as a package: URI.
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        // The app is marked as exempt before the result arrives, so after the result no
        // PermissionFragment is left on the home screen.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(home).receiveResult(battery, Activity.RESULT_OK, null);
        idle();
        assertTrue(home.getFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PermissionFragment));

        // The centre reads each state when it starts. Contacts and battery, both set above, show
        // as on; phone and notification access show as off.
        PermissionActivity centre = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("已开启", text(centre, R.id.tv_contacts_state));
        assertEquals("已开启", text(centre, R.id.tv_battery_optimization_whitelist_state));
        assertEquals("未开启", text(centre, R.id.tv_phone_state));
        assertEquals("未开启", text(centre, R.id.tv_notification_state));

        centre.findViewById(R.id.ll_notification_permission).performClick();
        started(centre, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // A resolver for the app-details intent is registered, so clicking the granted contacts
        // row has a settings activity to start. Its URI must name this package.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new android.content.pm.ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "AppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        centre.findViewById(R.id.ll_contacts_permission).performClick(); // granted: its settings page
        // This intent is read from the Application's shadow, not the centre's.
        assertEquals(details.getData(), shadowOf(app).getNextStartedActivity().getData());
        centre.findViewById(R.id.ll_phone_permission).performClick(); // missing: asks for it
        // The missing phone permission is requested through UtilsTransActivity. The test grants
        // what it asked for and reports zeros, which equal PERMISSION_GRANTED, so the centre then
        // shows phone as on.
        Activity ask = Robolectric.buildActivity(UtilsTransActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        idle();
        assertEquals("已开启", text(centre, R.id.tv_phone_state));
    }

    /** Runs the main looper until the condition holds (answers of the servers come from other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 s in all, idling the main looper each
        // time so results posted from server threads are handled. The final assert fails if the
        // condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void helpRowsOpenTheirPagesAndUpdatesAreChecked() throws Exception {
        // AppServer records version checks and log points in queues, which the test polls with a
        // 5-second timeout.
        AppServer server = new AppServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Polling consumes the start's own check, so the later poll returns the check that the
            // update row makes.
            assertNotNull(server.versionChecks.poll(5, TimeUnit.SECONDS)); // the start's own check
            home.findViewById(R.id.sb_help).performClick();
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // rows and pages are parallel arrays: row i must open page i.
            int[] rows = {R.id.tv_video_tutorial, R.id.tv_permission_set, R.id.tv_questions, R.id.tv_contact, R.id.tv_about, R.id.tv_agreement, R.id.tv_privacy};
            Class<?>[] pages = {VideoTutorialActivity.class, PermissionActivity.class, QuestionsActivity.class, ContactActivity.class, AboutActivity.class, AgreementActivity.class, PrivacyActivity.class};
            for (int i = 0; i < rows.length; i++) {
                help.findViewById(rows[i]).performClick();
                Intent intent = shadowOf(help).getNextStartedActivity();
                assertEquals(pages[i].getName(), intent.getComponent().getClassName());
                Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
                // Only the video tutorial page, index 0, has the WebView. It must have loaded a
                // URL and must refuse mixed content.
                if (i == 0) assertNotNull(shadowOf((WebView) page.findViewById(R.id.wv_video_view)).getLastLoadedUrl());
                if (i == 0) assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.wv_video_view)).getSettings().getMixedContentMode());
            }

            help.findViewById(R.id.tv_update).performClick();
            HttpUrl asked = server.versionChecks.poll(5, TimeUnit.SECONDS);
            // The app sends its version code as 100 in the query. The server's first answer leads
            // to a toast saying there is no update.
            assertEquals("100", asked.queryParameter("versionCode"));
            waitFor(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            // Raising the server's version to 101, above the app's 100, makes the next check show
            // the new-version dialog, whose title carries the version name.
            server.versionCode = 101;
            server.versionName = "1.0.1";
            help.findViewById(R.id.tv_update).performClick();
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && "发现新版本 1.0.1".contentEquals(((TextView) d.findViewById(R.id.tv_ui_title)).getText())));
            confirm("发现新版本 1.0.1");
            Intent download = started(help, Intent.ACTION_VIEW);
            // The download URL resolves /app.apk against the check URL, so it points at the same
            // local server.
            assertEquals(asked.resolve("/app.apk").toString(), download.getDataString());
        } finally {
            server.shutdown();
        }
    }

    /** The next log point the app server got: its log text, after checking its device code and body. */
    private static String logPoint(AppServer server) throws Exception {
        // Waits up to 5 s for the body of the next log point the server received.
        JSONObject body = server.logPoints.poll(5, TimeUnit.SECONDS);
        // The device code must equal the non-empty serial that DeviceUtils gives for this
        // Application.
        String serial = DeviceUtils.getDeviceSerialNumber(RuntimeEnvironment.getApplication());
        assertTrue(!serial.isEmpty());
        assertEquals(serial, body.getString("deviceCode"));
        assertEquals("translate", body.getString("logModule"));
        assertTrue(body.containsKey("startTime") && body.containsKey("persistTime"));
        return body.getString("log");
    }

    @Test
    public void settingsReachTheAppServerAsLogPoints() throws Exception {
        AppServer server = new AppServer();
        try {
            connect(); // the device code is the bound earphone's
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.sb_settings).performClick();
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            setting.findViewById(R.id.sb_language).performClick();
            LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
            RecyclerView list = language.findViewById(R.id.rv_language);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Row 1 of the language list is chosen. The log text names the setting and its value
            // as dotted parts.
            list.getChildAt(1).performClick();
            assertEquals("设置.语言.英语", logPoint(server));

            // Each setter sends its own log point, so each is read before the next change. Font
            // colour 1 arrives as an ARGB hex string; for background colour 0 only the prefix is
            // checked.
            UserUtils.setConfigTextSize(18);
            assertEquals("设置.字号.18", logPoint(server));
            UserUtils.setConfigLineSpace(2);
            assertEquals("设置.行距.2", logPoint(server));
            UserUtils.setConfigFontColor(1);
            assertEquals("设置.字体色.#ffffeb3b", logPoint(server));
            UserUtils.setConfigMsgBgColor(0);
            assertTrue(logPoint(server).startsWith("设置.背景色.#"));
        } finally {
            server.shutdown();
        }
    }

    /** Speaks the tones of these keys into SpeechTranslationManager, with the pause that ends an utterance. */
    private static void say(SpeechTranslationManager speech, String keys) {
        // Sends the tones for the keys, then a block of zero bytes as the pause.
        speech.receiveExternalAudioData(DtmfDetector.pcm(keys));
        speech.receiveExternalAudioData(new byte[38400]);
    }

    /**
     * Turns every callback into one string in events, so a test can compare the whole sequence.
     * Final results get the suffix " final".
     */
    static SpeechTranslationManager.OnASRSpeakingCallback recorder(List<String> events) {
        return new SpeechTranslationManager.OnASRSpeakingCallback() {
            public void onInit(int status, String msg) { events.add("init " + status); }
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onResults(String result, boolean isFinal) { events.add(isFinal ? result + " final" : result); }
            public void onShowTip(String msg) { events.add(msg); }
        };
    }

    @Test
    public void speechTranslationManagerStopsAtTheLicenceAndRecognisesThroughAli() throws Exception {
        AppServer server = new AppServer();
        SpeechTranslationManager speech = SpeechTranslationManager.getInstance();
        try {
            connect();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            List<String> events = new CopyOnWriteArrayList<>();
            speech.setOnASRSpeakingCallback(recorder(events));
            speech.initEngine(home, 0, SpeechTranslationManager.CAllMode.CAllOFF); // 普通话: the cloud ASR engine
            idle();
            speech.startEngine(); // the engine failed to initialise: not started
            say(speech, "2468");
            idle();
            // Only the init failure, status 401, is recorded; the tones spoken afterwards produce
            // no results.
            assertEquals(List.of("init 401"), events); // the speech SDK holds no licence
            speech.stopEngine();

            // 粤语: SpeechRecognizerUtils and the speech cloud stand-in, with the key the app server hands out
            int port;
            // Opening a ServerSocket on port 0 and closing it yields a free local port, which the
            // gateway and token host properties then use.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            System.setProperty("ali.nls.gateway", "ws://localhost:" + port + "/ws/v1"); // the stand-in's port, for this test
            System.setProperty("ali.nls.token.host", "localhost:" + port);
            SpeechCloud cloud = new SpeechCloud("ali-id");
            try {
                // The keys put into mAliSdkAuthInfo use the same id that the SpeechCloud was made
                // with.
                speech.mAliSdkAuthInfo.accessKeyId = "ali-id";
                speech.mAliSdkAuthInfo.accessKeySecret = "ali-secret";
                events.clear();
                // Engine index 2 goes through the cloud recognition path, and starting it sends a
                // log point.
                speech.initEngine(home, 2, SpeechTranslationManager.CAllMode.CAllOFF);
                speech.startEngine();
                assertEquals("思必驰.实时短语音识别", logPoint(server));
                say(speech, "1357");
                waitFor(() -> events.contains("1357 final"));
                // Each recognised digit adds a partial result, 1, 13, 135 and 1357, and then the
                // final result arrives.
                assertEquals(List.of("1", "13", "135", "1357", "1357 final"), events);
                assertEquals("思必驰.实时短语音识别", logPoint(server)); // recognition goes on after a sentence
                speech.stopEngine();
                // Stopping the engine sends one more log point.
                assertEquals("翻译", logPoint(server));
            } finally {
                // The inner finally shuts the cloud down. The outer one then destroys the engine
                // and stops AppServer, so neither keeps running into later tests.
                cloud.shutdown();
            }
        } finally {
            speech.destroyEngine();
            server.shutdown();
        }
    }
}
