package com.garmera.mofashuzi.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task page the game opens: signed url, back and close, JS bridge. */
public class WebViewActivityTest extends AppTestBase {

    private WebViewActivity open() {
        call(11, "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void signedPageLoadsAfterThePermissionAnswerAndCloseTellsTheGame() throws Exception {
        WebViewActivity page = open();
        ShadowWebView web = shadowOf((MyWebView) page.findViewById(R.id.webview));
        assertNull(web.getLastLoadedUrl());
        int denied = PackageManager.PERMISSION_DENIED;
        page.onRequestPermissionsResult(0, new String[]{"", "", ""}, new int[]{denied, denied, denied});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String query = "=" + DeviceIdUtils.getDeviceIds(RuntimeEnvironment.getApplication());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(query.getBytes(StandardCharsets.UTF_8));
        assertEquals("?" + query + "&=" + String.format("%032x", new BigInteger(1, md5)), web.getLastLoadedUrl());

        int before = sent().size();
        web.setCanGoBack(true);
        page.findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(before, sent().size());
        page.findViewById(R.id.close_iv).performClick();
        assertEquals(Arrays.asList("{\"\":\"\"}"), sent().subList(before, sent().size()));
        assertTrue(page.isFinishing());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertEquals(before + 2, sent().size());
    }

    @Test
    public void bridgeChecksStartsAndOpensApps() {
        WebViewActivity page = open();
        shadowOf(page).clearNextStartedActivities();
        WebViewActivity.JavascriptInterfaceImpl bridge = (WebViewActivity.JavascriptInterfaceImpl)
                shadowOf((MyWebView) page.findViewById(R.id.webview)).getJavascriptInterface("");
        String self = page.getPackageName();
        assertEquals(1, bridge.checkAppInstalled(self));
        assertEquals(0, bridge.checkAppInstalled("no.such.app"));

        int toasts = ShadowToast.shownToastCount();
        bridge.startApp("");
        bridge.openBrowser("");
        bridge.downloadAndInstall("", "");
        idle();
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        bridge.startApp("no.such.app");
        idle();
        assertEquals(toasts + 5, ShadowToast.shownToastCount());
        assertNull(shadowOf(page).getNextStartedActivity());

        bridge.startApp(self);
        idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(self, started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        bridge.openBrowser("https://example.com/a");
        idle();
        assertEquals(Uri.parse("https://example.com/a"), shadowOf(page).getNextStartedActivity().getData());
    }
}
