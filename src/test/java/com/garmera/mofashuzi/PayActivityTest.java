/*
 * Clicks the two buttons in PayActivity's layout and reads the toasts they raise: the pay button
 * raises one toast and stays enabled, and the check button then reports false as text.
 */
package com.garmera.mofashuzi;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat pay screen's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void payShowsItsToastThenCheckTellsPayIsNotSupported() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        Button pay = activity.findViewById(R.id.appay_btn);
        pay.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The click does not disable the pay button, so it can be pressed again.
        assertTrue(pay.isEnabled());
        activity.findViewById(R.id.check_pay_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("false", ShadowToast.getTextOfLatestToast());
    }
}
