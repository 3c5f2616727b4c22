/*
 * Checks that the engine built from the first language option stays uninitialised under
 * Robolectric, where init ends in ERROR_INIT_FAILED. It also checks that a later start gives a
 * second error instead of results. A recording callback is attached first, then init runs and the
 * main looper is drained so any posted callbacks fire. Then start is called and the recorded
 * events are compared in order.
 */
package com.renralio.wrisound.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SibichiEngineTest {

    @Test
    public void staysUninitialisedWhenTheLicenceRefuses() {
        // The test relies on the first LANGUAGE_OPTIONS entry being the shibichi option, and the
        // next assert fails fast if the list order changes.
        SpeechOptions.LanguageOption shibichi = SpeechOptions.LANGUAGE_OPTIONS.get(0);
        assertEquals("shibichi", shibichi.type);
        ISpeechEngine engine = SpeechEngineFactory.createEngine(shibichi);
        assertTrue(engine instanceof SibichiEngine);
        // Each event is stored as a string, so the final assertEquals checks both which callbacks
        // fired and their order; any onInit or onResults call would add an entry and fail.
        List<String> seen = new ArrayList<>();
        engine.setCallback(new ASRSpeakingCallback() {
            @Override
            public void onInit(int status, String msg) {
                seen.add("init " + status);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                seen.add("error " + errorCode);
            }

            @Override
            public void onShowTip(String tip) {
            }

            @Override
            public void onResults(String text, boolean isOver) {
                seen.add("results");
            }
        });

        engine.init(RuntimeEnvironment.getApplication(), shibichi.value);
        // Draining the main looper runs whatever init posted there, so the init outcome is
        // delivered before isInitialized is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.isInitialized());
        engine.start();
        assertEquals(List.of("error " + ASRSpeakingCallback.ERROR_INIT_FAILED, "error " + ASRSpeakingCallback.ERROR_NOT_INITIALIZED), seen);
    }
}
