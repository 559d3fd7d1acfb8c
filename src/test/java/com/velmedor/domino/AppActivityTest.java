/*
 * Robolectric tests of the started game: each runs after GameTestBase has built the activity and
 * drained its start-up work, then calls the game's entry points and checks what the activity did.
 */
package com.velmedor.domino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidThirdApi;
import com.pelranor.sdk.GooglePay;

import org.junit.Test;

public class AppActivityTest extends GameTestBase {

    @Test
    public void startSetsUpEveryPartAndForwardsTheLifecycle() {
        assertSame(activity, AndroidApi.mainActivity);
        assertFalse(AndroidThirdApi.GetFireBaseToken().isEmpty());

        // The purchase call comes first so that GooglePay.self holds a value, which makes its
        // clearing by the destroy below something the test can see.
        AndroidThirdApi.googleVac("coins_100", "player-7");
        assertNotNull(GooglePay.self);
        controller.pause().stop().destroy();
        assertNull(GooglePay.self);
    }

    @Test
    public void restartAppStartsTheLaunchActivityInAFreshTask() {
        AndroidThirdApi.sdkThirdApiCommand("restart_app", "", "", "", "", "");

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags checks only that both are set, so the intent may carry other
        // flags as well.
        assertEquals(flags, restart.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }
}
