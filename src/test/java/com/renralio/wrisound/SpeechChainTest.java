/*
 * Drives the earphone's speech end to end under Robolectric: a language row is picked in
 * LanguageActivity, the earphone connects through Smable3SimpleManager, AuthService authorises
 * against AppServer, BleAudioProcessingService is started and bound, and utterances come back as
 * texts on the Earphone and requests on SpeechCloud. Each test shares one pre-created service
 * instance, registered in setUp so the app's bind reaches it. Server callbacks arrive on other
 * threads, so the tests poll with await, which keeps draining the main looper until a condition
 * holds. tearDown disconnects, stops authorisation and releases the managers before destroying the
 * service and shutting both servers.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bestmafen.baseble.scanner.BleDevice;
import com.renralio.wrisound.manager.FileManager;
import com.renralio.wrisound.manager.SpeechServiceManager;
import com.renralio.wrisound.manager.SpeechTranslationManager;
import com.renralio.wrisound.other.AuthService;
import com.renralio.wrisound.other.BluetoothMicrophoneSco;
import com.renralio.wrisound.service.BleAudioProcessingService;
import com.renralio.wrisound.smable.Smable3SimpleManager;
import com.renralio.wrisound.ui.activity.ChatMessageActivity;
import com.renralio.wrisound.ui.activity.LanguageActivity;
import com.renralio.wrisound.utils.SnMacConverter;
import com.valrevia.smable3.entity.BleVoice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import earphone.Earphone;
import speechcloud.SpeechCloud;

/** The earphone's speech through authorisation, the recognition service and the speech cloud, with the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SpeechChainTest {
    private static final int SHIBICHI = 0, ALI = 2; // rows of the ai_speech_language arrays
    /**
     * SERIAL comes from ADDRESS through SnMacConverter; the tests look for it in
     * server.deviceCodes and pass it to server.send, offline and error to address this earphone.
     */
    private static final String ADDRESS = "C0:11:22:33:48:08", SERIAL = SnMacConverter.macToSn(ADDRESS);
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private SpeechCloud cloud;
    private Earphone earphone;
    private ServiceController<BleAudioProcessingService> service;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        cloud = new SpeechCloud(server.aliAccessKeyId);
        // Robolectric binds to a service given beforehand
        service = Robolectric.buildService(BleAudioProcessingService.class).create();
        // The binder of the already created instance is registered for the component, so a
        // bindService from the app reaches service.get(), the same object the tests call directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleAudioProcessingService.class), service.get().onBind(null));
        earphone = new Earphone("WriSound E1", ADDRESS);
    }

    @After
    public void tearDown() throws Exception {
        // Disconnecting first and idling lets the callbacks the disconnect posts run before
        // authorisation is stopped and the managers are released.
        Smable3SimpleManager.INSTANCE.disconnect();
        idle();
        AuthService.getInstance().stopAuth();
        SpeechServiceManager.getInstance().release();
        service.destroy();
        server.shutdown();
        cloud.shutdown();
    }

    private static void idle() {
        // Runs every task already posted to the main looper; no time is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the servers answer on their own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 15000 ms, draining the main looper each round so callbacks
        // posted from the server threads can run and change the condition.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private LanguageActivity chooseLanguage(int row) {
        // setupActivity takes the activity to resumed, so the RecyclerView is laid out; without
        // that, findViewHolderForAdapterPosition would return null for the row.
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_language);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return activity;
    }

    /** Connects the earphone; its session starts the authorisation. */
    private void connect() throws InterruptedException {
        // The device is built from the earphone's own address and name, so the session talks to
        // this Earphone object.
        Smable3SimpleManager.INSTANCE.connect(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.getAddress()), earphone.getName(), -50));
        // Returns only once AuthService reports authorised; the final idle runs what the
        // authorisation posted, such as starting the service.
        await(() -> AuthService.getInstance().isAuth());
        idle();
    }

    private List<String> texts(int status) {
        List<String> texts = new ArrayList<>();
        // Iterates a copy, so texts added while it loops do not disturb the iteration; the tests
        // expect status 2 to hold partials such as "246" and status 0 the finished "2468".
        for (BleVoice voice : new ArrayList<>(earphone.getTexts())) if (voice.getMStatus() == status) texts.add(voice.getMText());
        return texts;
    }

    private boolean started() {
        // peekNextStartedService leaves the intent queued and returns null when no service was
        // started.
        Intent intent = shadowOf(app).peekNextStartedService();
        return intent != null && intent.getComponent().getClassName().equals(BleAudioProcessingService.class.getName());
    }

    @Test
    public void aliLanguageSendsTheTonesBackAsTextAndIntoTheTranscript() throws Exception {
        chooseLanguage(ALI);
        connect();
        // The server saw this earphone's serial, so authorisation went through it before the
        // service was started.
        assertTrue(server.deviceCodes.contains(SERIAL));
        assertTrue(started());

        earphone.sendUtterance("2468");
        await(() -> texts(0).contains("2468"));
        // The partial "246" must also have been delivered before the final "2468".
        assertTrue(texts(2).contains("246"));
        assertTrue(cloud.requests.contains("StartTranscription"));

        List<File> files = new ArrayList<>();
        // files is read right after this call, so the test relies on the callback having run
        // before getRecordsByDate returns.
        FileManager.getInstance().getRecordsByDate(new Date(), new FileManager.FileListCallback() {
            public void onSuccess(List<File> list) { files.addAll(list); }
            public void onFailure(Exception e) {}
        });
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class,
                new Intent(app, ChatMessageActivity.class).putExtra("file_path", files.get(files.size() - 1).getPath())).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_file_content);
        // The last row of the chat opened on the last listed file must show the final text.
        assertEquals("2468", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_item_name)).getText().toString());
    }

    @Test
    public void shibichiLanguageStopsAtTheLicenceUntilAnAliLanguageIsChosen() throws Exception {
        chooseLanguage(SHIBICHI);
        connect();
        // With the SHIBICHI row the engine logs a refused licence, so the utterance that follows
        // only raises a toast and gives no text.
        assertTrue(ShadowLog.getLogsForTag("SibichiEngine").stream().anyMatch(l -> l.msg.contains("licence refused")));
        earphone.sendUtterance("2468");
        idle();
        assertTrue(ShadowToast.showedToast("识别引擎未初始化"));
        assertTrue(earphone.getTexts().isEmpty());

        chooseLanguage(ALI); // while the service runs: a new engine
        earphone.sendUtterance("2468");
        await(() -> texts(0).contains("2468"));
    }

    @Test
    public void noAuthorisationNoRecognition() throws Exception {
        // With the server down, authorisation cannot succeed.
        server.shutdown();
        chooseLanguage(ALI);
        Smable3SimpleManager.INSTANCE.connect(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.getAddress()), earphone.getName(), -50));
        idle();
        earphone.sendUtterance("2468");
        // Gives the other threads a second to act, then drains the looper; nothing may have
        // started and no text may exist.
        Thread.sleep(1000);
        idle();
        assertFalse(AuthService.getInstance().isAuth());
        assertNull(shadowOf(app).peekNextStartedService());
        assertTrue(earphone.getTexts().isEmpty());
    }

    @Test
    public void offlineMessageStopsTheService() throws Exception {
        chooseLanguage(ALI);
        connect();
        server.send(SERIAL, null, new JSONObject()); // no event: dropped
        // The offline message must end authorisation and stop the service; getNextStoppedService
        // removes the intent it returns.
        server.offline(SERIAL, "2");
        await(() -> !AuthService.getInstance().isAuth());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(BleAudioProcessingService.class.getName(), stopped.getComponent().getClassName());
        earphone.sendUtterance("2468");
        Thread.sleep(1000);
        idle();
        assertTrue(earphone.getTexts().isEmpty());
    }

    @Test
    public void error10002ReconnectsAnyOtherStopsTheService() throws Exception {
        chooseLanguage(ALI);
        connect();
        server.error(SERIAL, 10002, "expired");
        // A second entry for SERIAL in deviceCodes shows that error 10002 made the earphone
        // authorise again, with no service stopped.
        await(() -> Collections.frequency(server.deviceCodes, SERIAL) == 2);
        idle();
        assertTrue(AuthService.getInstance().isAuth());
        assertNull(shadowOf(app).getNextStoppedService());
        // Any other code, here 10001, ends authorisation and stops the service.
        server.error(SERIAL, 10001, "refused");
        await(() -> !AuthService.getInstance().isAuth());
        assertEquals(BleAudioProcessingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void silenceTimeoutStopsRecognising() throws Exception {
        // The two idleFor steps below bracket the value 100: after 99 seconds the service is still
        // processing, after 101 it has stopped, shown a toast and stopped the transcription.
        server.silentDuration = 100;
        chooseLanguage(ALI);
        connect();
        earphone.sendUtterance("5");
        await(() -> texts(0).contains("5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99));
        assertTrue(service.get().isProcessingAudio());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.get().isProcessingAudio());
        assertEquals("长时间未使用翻译服务", ShadowToast.getTextOfLatestToast());
        await(() -> cloud.requests.contains("StopTranscription"));
    }

    @Test
    public void anEngineErrorStopsTheEngine() throws Exception {
        chooseLanguage(ALI);
        connect();
        earphone.sendUtterance("5");
        await(() -> texts(0).contains("5"));
        // Calling onError directly must end in a StopTranscription request to the cloud.
        service.get().onError(-1, "lost"); // as the engine reports an error
        await(() -> cloud.requests.contains("StopTranscription"));
    }

    @Test
    public void restartServiceRecognisesAgain() throws Exception {
        chooseLanguage(ALI);
        connect();
        // After restartService the same earphone's utterance is still recognised.
        service.get().restartService();
        earphone.sendUtterance("2468");
        await(() -> texts(0).contains("2468"));
    }

    @Test
    public void aFinalResultAfterStopDoesNotRestartRecognition() throws Exception {
        chooseLanguage(ALI);
        connect();
        earphone.sendUtterance("2468");
        await(() -> !texts(2).isEmpty());
        service.get().stopProcessing(); // before the pause ends the sentence: stopping gives the final result
        await(() -> !texts(0).isEmpty());
        // Waits a second so that any restart would have reached the cloud; exactly one
        // StartTranscription must have been sent.
        Thread.sleep(1000);
        assertEquals(1, Collections.frequency(cloud.requests, "StartTranscription"));
    }

    @Test
    public void speechTranslationManagerSetsTheEngineUpAgainAfterDestroy() {
        SpeechTranslationManager speech = SpeechTranslationManager.getInstance();
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        // Sets the credentials by hand, using the id the cloud was built with, since no
        // authorisation runs in this test.
        speech.mAliSdkAuthInfo.accessKeyId = server.aliAccessKeyId;
        speech.mAliSdkAuthInfo.accessKeySecret = "secret";
        speech.initEngine(activity, ALI, SpeechTranslationManager.CAllMode.CAllOFF);
        speech.destroyEngine();
        speech.initEngine(activity, ALI, SpeechTranslationManager.CAllMode.CAllOFF); // the activity recreated
        // The second initEngine after destroyEngine must leave the engine initialised.
        assertTrue(speech.checkInit());
        speech.destroyEngine();
    }

    @Test
    public void aPartialResultWhileNotRecordingStartsNoRecognition() {
        SpeechTranslationManager speech = SpeechTranslationManager.getInstance();
        List<String> events = new ArrayList<>();
        speech.setOnASRSpeakingCallback(PhoneAndHelpTest.recorder(events));
        // The SHIBICHI engine is set up without a licence, so the recorded events are checked
        // rather than any text.
        speech.initEngine(Robolectric.setupActivity(LanguageActivity.class), SHIBICHI, SpeechTranslationManager.CAllMode.CAllOFF);
        idle();
        // A partial delivered while not recording must reach the callback once and trigger nothing
        // more.
        speech.new SibichiCallback().onResults("2", false); // as the engine delivers a partial
        idle();
        assertEquals(List.of("init 401", "2"), events); // no new start, which the licence would refuse
        speech.destroyEngine();
    }

    @Test
    public void releaseWhileTheBindIsPendingDropsTheConnection() {
        // Without onServiceDisconnected on unbind, only the manager's own handling can drop the
        // connection that completes after release.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as Android does
        // An empty message on the auth path counts as authorised and starts the bind, which is
        // still pending when release runs.
        AuthService.getInstance().onMessageReceived("/watch/ws/auth", new JSONObject()); // authorised: the bind starts
        SpeechServiceManager.getInstance().release();
        idle(); // the connection completes
        // Once the pending connection completes after release, the service must be stopped rather
        // than kept.
        assertEquals(BleAudioProcessingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Puts the manager back after release above, so tearDown can release it again.
        SpeechServiceManager.init(app); // for tearDown
    }

    @Test
    public void speakerThenBackToBluetoothSco() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setBluetoothScoOn(true);
        // Turning the speaker on while SCO is on; the SCO link then drops, and the speaker must
        // stay on.
        BluetoothMicrophoneSco.setSpeakerphoneOn(app, true);
        audio.setBluetoothScoOn(false); // the SCO link goes down
        assertTrue(audio.isSpeakerphoneOn());
        // Turning the speaker off again must leave it off.
        BluetoothMicrophoneSco.setSpeakerphoneOn(app, false);
        assertFalse(audio.isSpeakerphoneOn());
    }
}
