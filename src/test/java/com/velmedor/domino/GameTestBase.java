package com.velmedor.domino;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.pelranor.common.ShadowAndroidApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as Android does, and waits until the start's background work has reached the
 * main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() throws Exception {
        ShadowAndroidApi.calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // AsyncTasks run one after another: once this one ran, the rewarded ad's init task has run
        // its background part and posted its onPostExecute.
        FutureTask<Void> afterInitTask = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterInitTask);
        afterInitTask.get(10, TimeUnit.SECONDS);
        idleMainLooper();
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
