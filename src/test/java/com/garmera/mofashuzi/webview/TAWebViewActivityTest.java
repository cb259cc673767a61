/*
 * Opens the Tuia web page with a permission granted up front. The page loads at once, and its JS
 * bridge opens links only while the first page is loaded. Another site's page gets no link opened
 * and is refused the camera. The close icon finishes the page without messaging the game.
 */
package com.garmera.mofashuzi.webview;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebSettings;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Tuia web page: loads its page, opens links, closes without telling the game. */
public class TAWebViewActivityTest extends AppTestBase {

    @Test
    public void grantedPageLoadsOpensLinksAndClosesQuietly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        TAWebViewActivity page = Robolectric.buildActivity(TAWebViewActivity.class).setup().get();
        // The shadow exposes the last loaded url and the registered JS interfaces.
        ShadowWebView web = shadowOf((MyWebView) page.findViewById(R.id.webview));
        assertEquals("", web.getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());

        TAWebViewActivity.JavascriptInterfaceImpl bridge =
                (TAWebViewActivity.JavascriptInterfaceImpl) web.getJavascriptInterface("");
        // Clears earlier starts, so the next check sees only the bridge's link.
        shadowOf(page).clearNextStartedActivities();
        bridge.openBrowser("https://example.com/b");
        idle();
        // The opened link carries exactly the url passed to the bridge.
        assertEquals(Uri.parse("https://example.com/b"), shadowOf(page).getNextStartedActivity().getData());

        // another site's page: no link opened; device access only when the user says yes
        ((MyWebView) page.findViewById(R.id.webview)).loadUrl("https://other.example/");
        bridge.openBrowser("https://example.com/b");
        idle();
        // Nothing is started for a link from the other site.
        assertNull(shadowOf(page).getNextStartedActivity());
        MyWebView view = page.findViewById(R.id.webview);
        // Uses WebViewActivityTest's camera helper; declining must deny the request.
        assertEquals("denied", WebViewActivityTest.askForCamera(view, DialogInterface.BUTTON_NEGATIVE));
        // The page's mixed-content mode must be compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());

        int before = sent().size();
        page.findViewById(R.id.close_iv).performClick();
        assertTrue(page.isFinishing());
        // Closing sends no message to the game.
        assertEquals(before, sent().size());
    }
}
