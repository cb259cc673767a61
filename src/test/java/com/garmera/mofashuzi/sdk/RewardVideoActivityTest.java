/*
 * Covers the GroMore reward screen opened by code 17 with -1. A preloaded ad is shown: the game
 * gets show, complete and close, three toasts appear, the screen finishes, and a fresh ad is ready
 * about ten seconds later. With no ad ready, the screen reports the load error or shows a toast,
 * then closes.
 */
package com.garmera.mofashuzi.sdk;

import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.garmera.mofashuzi.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The GroMore reward video screen the game's reward interface opens with code -1. */
public class RewardVideoActivityTest extends AppTestBase {

    @Test
    public void loadedAdIsShownTheGameGetsItsResultsAndTheNextAdLoads() {
        // Preloads an ad into the manager's static slot, which the screen reads.
        RewardVideoLoadManager.loadAd(AdCode.videoid, 1, activity);
        idle();
        call(17, "{\"\":-1}");
        // Code -1 must start RewardVideoActivity, built below from this intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        int before = sent().size();
        // A toast baseline, since the earlier steps may show toasts of their own.
        int toasts = ShadowToast.shownToastCount();
        RewardVideoActivity reward = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        idle();
        // show, complete, close
        assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}", "{\"\":0}"), sent().subList(before, sent().size()));
        // Three toasts while showing.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isFinishing());

        // Keeps the shown ad to prove the manager swaps in a new one.
        GMRewardAd shown = RewardVideoLoadManager.mttRewardAd;
        // Ten seconds of looper time let delayed work run; the assertions below expect a reload in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotSame(shown, RewardVideoLoadManager.mttRewardAd);
        // The replacement is a different object and already ready to show.
        assertTrue(RewardVideoLoadManager.mttRewardAd.isReady());
    }

    @Test
    public void withoutALoadedAdTheGameGetsTheLoadErrorElseAToastShows() {
        // An empty id makes the load fail, so an error is on record before the screen opens.
        RewardVideoLoadManager.loadAd("", 1, activity);
        idle();
        int before = sent().size();
        RewardVideoActivity failed = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        // The recorded error reaches the game as one message, and the screen finishes.
        assertEquals(Arrays.asList("{\"\":\"\"}"), sent().subList(before, sent().size()));
        assertTrue(failed.isFinishing());

        // still loading, no error yet: a toast, the game hears of it and the screen closes
        RewardVideoLoadManager.loadAd(AdCode.videoid, 1, activity);
        // The toast baseline comes before the loading-state screen is built.
        int toasts = ShadowToast.shownToastCount();
        RewardVideoActivity loading = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Counted from the same baseline, so two messages in all: one from each screen.
        assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}"), sent().subList(before, sent().size()));
        assertTrue(loading.isFinishing());
    }
}
