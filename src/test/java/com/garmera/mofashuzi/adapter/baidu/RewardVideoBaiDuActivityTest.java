/*
 * Starts RewardVideoBaiDuActivity under Robolectric and counts the toasts it shows: a working ad
 * place gives three toasts and finishes the screen, while an unusable one gives two. Counts are
 * taken relative to the toast total before the start.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.os.Looper;

import com.garmera.mofashuzi.sdk.AdCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Baidu reward video screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoBaiDuActivityTest {

    @Test
    public void cachedVideoIsShown() {
        int before = ShadowToast.shownToastCount();
        RewardVideoBaiDuActivity screen = Robolectric.buildActivity(RewardVideoBaiDuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // loaded, video cached, shown; the screen closes with the video
        assertEquals(before + 3, ShadowToast.shownToastCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedLoadIsRetriedOnceOnly() {
        String adPlace = AdCode.baidu_videoid;
        // The ad place is a static field the activity reads, so it is swapped here and restored in
        // finally for later tests.
        AdCode.baidu_videoid = "";
        try {
            int before = ShadowToast.shownToastCount();
            // a load that fails at every try would keep the looper busy for ever
            Robolectric.buildActivity(RewardVideoBaiDuActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // the failure and the failed retry
            assertEquals(before + 2, ShadowToast.shownToastCount());
        } finally {
            AdCode.baidu_videoid = adPlace;
        }
    }
}
