/*
 * Checks the listener events of CloudTTSUtils. create registers a listener that logs each event as
 * a string and idles the main looper. Each test then plays a text and compares the whole log. The
 * engine is destroyed and DUILiteSDK.licensed is cleared after every test.
 */
package com.quavador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudTTSUtilsTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Created per test by create(), destroyed in destroy().
     */
    private final CloudTTSUtils tts = CloudTTSUtils.getInstance();

    @Before
    public void behindTheLicence() {
        DUILiteSDK.licensed = true; // these tests start behind the SDK's licence check
    }

    @After
    public void destroy() {
        tts.destroyEngine();
        DUILiteSDK.licensed = false;
    }

    private void create() {
        tts.createEngine(new CloudTTSUtils.OnVoicePlayCallbackListener() {
            @Override
            public void onInit(int status) {
                events.add("init " + status);
            }

            @Override
            public void onError(String utteranceId, String error) {
                // Logs the first argument; in the over-long case it is 70911, not the utterance id
                // 4.
                events.add("error " + utteranceId);
            }

            @Override
            public void onReady(String utteranceId) {
                events.add("ready " + utteranceId);
            }

            @Override
            public void onCompletion(String utteranceId) {
                events.add("completion " + utteranceId);
            }

            @Override
            public void onProgress(int progress, int total, boolean tag) {
                events.add("progress " + progress + "/" + total);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playTextCompletesItsUtterance() {
        create();
        // 3 is the utterance id that ready and completion must carry.
        tts.playText("hello", 3);
        shadowOf(Looper.getMainLooper()).idle();
        // progress 5/5 matches the five characters of "hello".
        assertEquals(List.of("init 0", "ready 3", "progress 5/5", "completion 3"), events);
    }

    @Test
    public void textOver600CharactersGetsTheWrappersError() {
        create();
        // One character past 600: error only, with no ready, progress or completion.
        tts.playText("a".repeat(601), 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("init 0", "error 70911"), events);
    }
}
