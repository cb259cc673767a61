/*
 * Asks the game bridge with code 12 to open the draw-ad screen. It then builds that activity from
 * the captured intent. It checks that the ad view fills the screen's single container and that the
 * screen stays open.
 */
package com.garmera.mofashuzi.sdk;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garmera.mofashuzi.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Pangle draw ad screen opened by the game. */
public class DrawNativeExpressVideoActivityTest extends AppTestBase {

    @Test
    public void drawAdIsRenderedFullScreen() {
        call(12, "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Code 12 must start DrawNativeExpressVideoActivity and nothing else.
        assertEquals(DrawNativeExpressVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so any extras it carries reach the
        // screen.
        DrawNativeExpressVideoActivity draw = Robolectric.buildActivity(DrawNativeExpressVideoActivity.class, intent).setup().get();
        idle();
        // The first child of the content frame is the root of the screen's layout.
        ViewGroup container = (ViewGroup) ((ViewGroup) draw.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        // The screen must not finish itself once the ad is rendered.
        assertFalse(draw.isFinishing());
    }
}
