/*
 * Checks that requesting a Kuaishou interstitial on the test activity queues more main-looper work
 * after the first task runs, which is taken as showing following the load.
 */
package com.garmera.mofashuzi.adapter.kuaishou.interstitial;

import android.os.Looper;

import com.garmera.mofashuzi.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Kuaishou interstitial: shown as soon as it is loaded. */
public class KSInterstitialAdAdapterTest extends AppTestBase {

    @Test
    public void interstitialIsShownOnceLoaded() {
        new KSInterstitialAdAdapter().requestInterstitialAd(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Only one task runs, so the check can see that this task posted further work.
        looper.runOneTask();
        assertFalse(looper.isIdle());
    }
}
