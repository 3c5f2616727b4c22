/*
 * Feeds CloudLASRRealTimeUtils two DTMF key sequences in one session and checks its callback
 * events in order. A parser splits each result into its var and its full text, logged as
 * "var|text". Partials fill the var side and finals the text side. The engine is created, started,
 * fed, stopped and destroyed within the test, with DUILiteSDK.licensed set around it.
 */
package com.quavador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavador.common.JSONResultParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudLASRRealTimeUtilsTest {
    @Before
    public void behindTheLicence() {
        DUILiteSDK.licensed = true; // these tests start behind the SDK's licence check
    }

    @After
    public void leaveTheLicence() {
        DUILiteSDK.licensed = false;
    }

    @Test
    public void fedTonesGivePartialThenFinalResults() {
        List<String> events = new ArrayList<>();
        CloudLASRRealTimeUtils lasr = CloudLASRRealTimeUtils.getInstance();
        lasr.createEngine();
        lasr.setOnASRRealTimeSpeakingCallback(new CloudLASRRealTimeUtils.OnASRRealTimeSpeakingCallback() {
            @Override
            public void onResults(String json) {
                JSONResultParser parser = new JSONResultParser(json);
                // For example, "15|" is a partial with no full text yet, and "|159" is a final
                // with an empty var.
                events.add(parser.getVar() + "|" + parser.getAllText());
            }

            @Override
            public void onError(int code, String s) {
                events.add("error " + code);
            }

            @Override
            public void onInit(int status) {
                events.add("init " + status);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        // Lets init report before start.
        shadowOf(Looper.getMainLooper()).idle();
        lasr.startEngine(true, "cn");
        // chunks of an odd size, so samples straddle them; two utterances in one session
        byte[] pcm = DtmfPcm.of("159");
        byte[] more = DtmfPcm.of("*0");
        for (byte[] audio : new byte[][]{pcm, more}) {
            for (int at = 0; at < audio.length; at += 333) {
                // min clips the last chunk at the array's end, and each chunk's own length is
                // passed.
                byte[] chunk = Arrays.copyOfRange(audio, at, Math.min(at + 333, audio.length));
                lasr.feedEngine(chunk, chunk.length);
            }
        }
        // Delivers results still queued on the main looper before stop.
        shadowOf(Looper.getMainLooper()).idle();
        lasr.stopEngine();
        lasr.destroyEngine();
        // Each utterance gets its own final inside the one session; close comes last, after stop
        // and destroy.
        assertEquals(List.of("init 0", "1|", "15|", "159|", "|159", "*|", "*0|", "|*0", "close"), events);
    }
}
