/*
 * Base for tests that drive a running MainActivity. Each test starts from reset static fields and
 * a fully set-up activity, then feeds messages to the engine's registered interfaces with call and
 * reads the app's replies through sent. Both call and idle drain the main looper, so any work the
 * app posts has run before a test asserts.
 */
package com.garmera.mofashuzi;

import android.os.Looper;

import com.garmera.mofashuzi.sdk.RewardToponVideoLoadManager;
import com.garmera.mofashuzi.sdk.RewardVideoLoadManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the host does and plays the game's side through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected EgretNativeAndroid engine;

    @Before
    public void startApp() {
        // Static fields outlive a single test, so they are cleared before the activity is built;
        // otherwise a score or ad state left by one test would change the next start.
        MainActivity.final_score = 0;
        MainActivity.interstitialFullManager = null;
        MainActivity.currentBannerView = null;
        RewardVideoLoadManager.state = 0;
        RewardVideoLoadManager.loadSuccess = false;
        RewardToponVideoLoadManager.loadSuccess = false;
        RewardToponVideoLoadManager.isLoading = false;
        RewardToponVideoLoadManager.isFail = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The engine MainActivity created during setup, read from the static field it leaves set.
        engine = EgretNativeAndroid.current;
        idle();
        // Drops activities started during startup, so a test's nextStarted sees only what the test
        // itself triggered.
        shadowOf(activity).clearNextStartedActivities();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    /** The game calls interface number {@code index} (registration order). */
    protected void call(int index, String message) {
        engine.interfaces.get(index).callback(message);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values the app sent to the game, in order. */
    protected List<String> sent() {
        List<String> values = new ArrayList<>();
        for (String[] call : engine.sentToGame) {
            // Each record's second element is the value; the first is not used here.
            values.add(call[1]);
        }
        return values;
    }
}
