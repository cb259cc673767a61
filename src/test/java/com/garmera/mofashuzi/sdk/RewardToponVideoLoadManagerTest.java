/*
 * Sends the game's reward call, code 17, with the TopOn payload. It checks toasts, messages and
 * which screen is started as TopOn, Baidu and GDT fail one after another. The manager's state
 * lives in static fields, so it is reset around each test.
 */
package com.garmera.mofashuzi.sdk;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.adapter.baidu.RewardVideoBaiDuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The game's reward interface (#17, code 0) on TopOn's reward video. */
public class RewardToponVideoLoadManagerTest extends AppTestBase {
    /**
     * The payload passed with every code 17 call in this class.
     */
    private static final String TOPON_REWARD = "{\"\":0}";

    /**
     * Runs both before and after, so neither a failing test nor an earlier test leaves static load
     * state behind.
     */
    @Before
    @After
    public void resetTopOn() {
        RewardToponVideoLoadManager.loadSuccess = false;
        RewardToponVideoLoadManager.isLoading = false;
        RewardToponVideoLoadManager.isFail = false;
        RewardToponVideoLoadManager.state = 0;
        // The Baidu failure flag is reset too, because the fallback path reads it.
        RewardVideoBaiDuManager.isFail = false;
    }

    @Test
    public void showingLoadsTheNextAdSoTheNextCallShowsAtOnce() {
        int before = sent().size();
        call(17, TOPON_REWARD);
        call(17, TOPON_REWARD);
        call(17, TOPON_REWARD);
        // Three calls give one toast in all.
        assertEquals(1, ShadowToast.shownToastCount());
        // The same three calls send the game two messages.
        assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}"), sent().subList(before, sent().size()));
    }

    @Test
    public void failedTopOnFallsBackToBaiduThenToGdtWhenBothFail() {
        String topOnId = AdCode.topon_videoid;
        String baiduId = AdCode.baidu_videoid;
        // An empty TopOn id makes its load fail, which starts the fallback.
        AdCode.topon_videoid = "";
        try {
            // This first call only records the TopOn failure; the messages are counted after it.
            call(17, TOPON_REWARD);
            int before = sent().size();
            call(17, TOPON_REWARD);
            // With TopOn failed, the next call sends two messages, the Baidu path.
            assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}"), sent().subList(before, sent().size()));
            AdCode.baidu_videoid = "";
            // With Baidu also failing, this call starts no screen for a result.
            call(17, TOPON_REWARD);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            call(17, TOPON_REWARD);
            // The call after that starts the GDT reward screen for a result.
            assertEquals(QQExpressRewardVideoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        } finally {
            // Both static ids are put back, so other tests load with the real positions.
            AdCode.topon_videoid = topOnId;
            AdCode.baidu_videoid = baiduId;
        }
    }
}
