/*
 * Drives the CloudASRMultiUtils wrapper through recognition sessions fed with generated DTMF
 * audio. play queues PCM bytes, the callback's onReadData hands them to the wrapper, and onResults
 * and onError record what comes back. DUILiteSDK.licensed is set before each test, then cleared
 * after it along with the engine. The test checks three things: four keys give one growing partial
 * per key and then a final; the restart requested from the final result reports error 70904 once
 * when no audio arrives; and a later start still recognises new keys.
 */
package com.quavador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Behind the licence: the wrapper is driven as SibichiEngine drives it (custom feed, audio read by its feed thread). */
@RunWith(RobolectricTestRunner.class)
public class CloudASRMultiUtilsTest {
    private final CloudASRMultiUtils asr = CloudASRMultiUtils.getInstance();
    /**
     * play appends here and onReadData polls from the wrapper's feed thread, hence a concurrent
     * queue.
     */
    private final ConcurrentLinkedQueue<Byte> audio = new ConcurrentLinkedQueue<>();
    /**
     * Callbacks may add to these from other threads while the test reads them.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();

    @Before
    public void behindTheLicence() {
        DUILiteSDK.licensed = true; // these tests start behind the SDK's licence check
    }

    @After
    public void destroy() {
        asr.destroyEngine();
        DUILiteSDK.licensed = false;
    }

    private void play(String keys) {
        // Each byte is queued singly; for "2468" that is (4 × 2240 + 19200) × 2 = 56320 bytes.
        for (byte b : DtmfPcm.of(keys)) audio.add(b);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 4000 rounds, so over 20 s of sleeps. Each round first runs due main-looper
        // tasks, so posted callbacks can fire.
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tonesGivePartialsThenFinalAndRecognitionStartsAgainAfter70904() throws Exception {
        asr.initEngine(new Callback());
        // Runs any main-looper work that init queued before checkInit is asked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asr.checkInit());
        asr.startEngine("cn", true, true);
        play("2468");
        await(() -> results.contains("2468 last"));
        assertEquals(List.of("2", "24", "246", "2468", "2468 last"), results);

        // the callback started a new session on the final result; no audio follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time with an empty queue; exactly one error is allowed.
        assertEquals(List.of(70904), errors);
        Thread.sleep(50); // the feed thread ends on the error
        // A fresh start after that error must still recognise new audio.
        asr.startEngine("cn", true, true);
        play("13");
        await(() -> results.contains("13 last"));
    }

    private class Callback implements CloudASRMultiUtils.OnASRSpeakingCallback {
        @Override
        public void onResults(String result, boolean isLast) {
            // Finals are tagged so one list keeps both kinds in arrival order.
            results.add(isLast ? result + " last" : result);
            // Restarting from inside the callback is the path that produces the 70904 checked
            // above.
            if (isLast) asr.startEngine("cn", true, true);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            errors.add(errorCode);
        }

        @Override
        public int onReadData(byte[] buffer, int size) {
            int n = 0;
            // Copies at most size bytes and stops when the queue runs dry; 0 means nothing was
            // queued.
            for (Byte b; n < size && (b = audio.poll()) != null; ) buffer[n++] = b;
            return n;
        }

        @Override
        public void onInit(int status) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onReadyForSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onNotOneShot() {
        }
    }
}
