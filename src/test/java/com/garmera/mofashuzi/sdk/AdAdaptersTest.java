/*
 * Drives several GDT, Pangle and Tuia adapters directly on the test activity. It checks the
 * messages sent to the game, cached banner instances, static showing flags and where views are
 * attached. Some tests change static AdCode ids or flags, and those values outlive a single test.
 */
package com.garmera.mofashuzi.sdk;

import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.MainActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GDT, Pangle and Tuia ad adapters the game does not reach today, run on their SDKs. */
public class AdAdaptersTest extends AppTestBase {

    @Test
    public void interAdManagerShowsTheCachedVideoAndTellsTheGameOnClose() {
        // Counts earlier messages first, so the check below sees only those this load sends.
        int before = sent().size();
        new InterAdManager().loadInteractionAd(TTAdManagerHolder.get().createAdNative(activity), AdCode.interaction_code1, 500, 700);
        idle();
        // Exactly one new message, the empty string, is sent.
        assertEquals(Collections.singletonList(""), sent().subList(before, sent().size()));
    }

    @Test
    public void unifiedBannerKeepsOneBannerPerPositionId() {
        UnifiedBannerActivity banners = new UnifiedBannerActivity();
        UnifiedBannerView banner = banners.getBanner(activity);
        // A second request with the same position id must return the very same view.
        assertSame(banner, banners.getBanner(activity));
        String posId = AdCode.tengbanner_code1;
        // Appending "1" to the id makes a key the adapter has not seen, so a new banner is
        // expected.
        AdCode.tengbanner_code1 = posId + "1";
        try {
            assertNotSame(banner, banners.getBanner(activity));
        } finally {
            // The static id is restored even if the assertion fails, so later tests use the
            // original position.
            AdCode.tengbanner_code1 = posId;
        }
    }

    @Test
    public void nativeInterstitialShowsTheTuiaAdUntilBack() {
        NativeInterstitialActivity interstitial = new NativeInterstitialActivity();
        interstitial.slotId = 1;
        interstitial.load(activity);
        // The flag is already true before idle(), so load sets it without waiting for queued work.
        assertTrue(NativeInterstitialActivity.isShowing);
        idle();
        // A back key-down must be consumed, returning true, and must clear the static flag.
        assertTrue(NativeInterstitialActivity.back(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(NativeInterstitialActivity.isShowing);
    }

    @Test
    public void nativeExpressAdBecomesTheBannerAtTheBottomOfTheAdContainer() {
        NativeExpressADShow ad = new NativeExpressADShow();
        // The container is set before onCreate, since the test then expects the banner view to be
        // attached to it.
        ad.mAdContainer = activity.adContainer;
        ad.onCreate(activity);
        idle();
        // The adapter publishes its view through this static MainActivity field.
        View banner = MainActivity.currentBannerView;
        assertSame(activity.adContainer, banner.getParent());
        // The layout params must be a FrameLayout's with bottom gravity, or the cast fails.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void halfScreenInterstitialIsShownOnceRendered() {
        new ExpressInterstitialHalfScreen().showAd(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Same check as the Kuaishou interstitial: after one task, more work is still queued.
        looper.runOneTask();
        assertFalse(looper.isIdle());
    }
}
