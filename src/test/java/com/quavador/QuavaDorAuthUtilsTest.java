/*
 * Checks that authQuavaDor answers through onError and not onSuccess, even with every argument
 * filled in, and leaves isAuthSucceeded false. Callbacks append to a string, so a repeated or
 * extra callback would also fail the check.
 */
package com.quavador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuavaDorAuthUtilsTest {
    @Test
    public void licenceCheckRefusesEvenFullCredentials() {
        StringBuilder seen = new StringBuilder();
        QuavaDorAuthUtils auth = QuavaDorAuthUtils.getInstance();
        auth.authQuavaDor(RuntimeEnvironment.getApplication(), "AA:BB:CC:DD:EE:FF", "pid", "key", "secret", "api",
                new QuavaDorAuthUtils.OnInitResult() {
                    @Override
                    public void onSuccess() {
                        seen.append("success");
                    }

                    @Override
                    public void onError(String errId, String error) {
                        seen.append("error");
                    }
                });
        // Runs callbacks queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", seen.toString());
        assertFalse(auth.isAuthSucceeded);
    }
}
