package com.garmera.mofashuzi.adapter.baidu;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Baidu reward video screen. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoBaiDuActivityTest {

    @Test
    public void cachedVideoIsShown() {
        int before = ShadowToast.shownToastCount();
        Robolectric.buildActivity(RewardVideoBaiDuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // loaded, video cached, shown
        assertEquals(before + 3, ShadowToast.shownToastCount());
    }
}
