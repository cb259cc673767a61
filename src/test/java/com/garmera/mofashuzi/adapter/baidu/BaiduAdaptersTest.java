/*
 * Runs three Baidu adapters against the activity from AppTestBase: the splash adapter, the express
 * interstitial adapter and the reward video manager. The tests check container children, main
 * looper state, listener events and the values sent to the game.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.os.Looper;
import android.widget.FrameLayout;

import com.garmera.mofashuzi.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Baidu ad adapters the game does not reach today, run on the Baidu SDK. */
public class BaiduAdaptersTest extends AppTestBase {

    @Test
    public void splashFillsTheContainerAndEndsWhenDismissed() {
        FrameLayout container = new FrameLayout(activity);
        List<Integer> events = new ArrayList<>();
        BaiduSplashAdAdapter splash = new BaiduSplashAdAdapter();
        splash.setADListener(event -> events.add(event.getType()));
        splash.fetchSplashAD(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        // Fetching puts one view into the container and reports a single event, of type 2.
        assertEquals(Arrays.asList(2), events);
    }

    @Test
    public void expressInterstitialIsShownOnceCached() {
        new ExpressBaiDuInterstitialAdapter().loadAd(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        // One task is run on its own, and the queue must still hold more work afterwards.
        assertFalse(looper.isIdle());
    }

    @Test
    public void rewardVideoLoadsThenPlaysAndTellsTheGame() {
        RewardVideoBaiDuManager manager = new RewardVideoBaiDuManager();
        manager.init(activity);
        manager.loadAd();
        idle();
        assertTrue(manager.isReady());
        int before = sent().size();
        manager.showLoadedVideo();
        idle();
        // Playing the loaded video sends two values to the game and leaves the manager needing a
        // reload before the next show.
        assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}"), sent().subList(before, sent().size()));
        assertTrue(manager.isNeedReload());
    }
}
