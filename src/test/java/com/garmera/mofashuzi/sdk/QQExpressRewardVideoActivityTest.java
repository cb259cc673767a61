/*
 * Builds the GDT reward screen with no intent and lets it run. Every ad step must send the game
 * one message, in order, and the screen then closes itself.
 */
package com.garmera.mofashuzi.sdk;

import com.garmera.mofashuzi.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The GDT reward video screen. */
public class QQExpressRewardVideoActivityTest extends AppTestBase {

    @Test
    public void loadedAdIsShownAndEachStepTellsTheGame() {
        int before = sent().size();
        // No intent is given, so the screen needs no extras to load and show.
        QQExpressRewardVideoActivity reward = Robolectric.buildActivity(QQExpressRewardVideoActivity.class).setup().get();
        idle();
        // show, reward, complete, close with the ECPM
        assertEquals(Arrays.asList("{\"\":\"\"}", "{\"\":\"\"}", "{\"\":\"\"}", "{\"\":0}"),
                sent().subList(before, sent().size()));
        // The screen finishes itself after the close message.
        assertTrue(reward.isFinishing());
    }
}
