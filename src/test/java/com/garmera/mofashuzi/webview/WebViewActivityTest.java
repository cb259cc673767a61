/*
 * Opens the task page with code 11 and follows its whole life. The signed url loads only once the
 * permission answer arrives. Back goes through web history first, and close or back with no
 * history messages the game. The page's chrome client asks the user before granting the camera.
 * The JS bridge checks and starts apps, opens links and downloads, but only for the first site's
 * page.
 */
package com.garmera.mofashuzi.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;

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

    /**
     * Code 11 must start WebViewActivity; the page is built from that intent.
     */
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
        // Nothing is loaded until permissions are answered.
        assertNull(web.getLastLoadedUrl());
        int denied = PackageManager.PERMISSION_DENIED;
        // All three requests denied.
        page.onRequestPermissionsResult(0, new String[]{"", "", ""}, new int[]{denied, denied, denied});
        // Denial shows an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The page still loads: the query is "=" followed by the device-id JSON.
        String query = "=" + DeviceIdUtils.getDeviceIds(RuntimeEnvironment.getApplication());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(query.getBytes(StandardCharsets.UTF_8));
        // The url is "?", the query, "&=", then the MD5 of the query as 32 lowercase hex digits;
        // %032x keeps leading zeros that BigInteger drops.
        assertEquals("?" + query + "&=" + String.format("%032x", new BigInteger(1, md5)), web.getLastLoadedUrl());

        int before = sent().size();
        // With history, the back icon must call goBack once and send nothing.
        web.setCanGoBack(true);
        page.findViewById(R.id.back_iv).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(before, sent().size());
        // Close sends exactly one message and finishes the page.
        page.findViewById(R.id.close_iv).performClick();
        assertEquals(Arrays.asList("{\"\":\"\"}"), sent().subList(before, sent().size()));
        assertTrue(page.isFinishing());
        // With no history, back is handled like close and sends a second message.
        web.setCanGoBack(false);
        page.onBackPressed();
        assertEquals(before + 2, sent().size());
    }

    /** A page's request for the camera, keeping the answer it gets. */
    static class CameraRequest extends PermissionRequest {
        /**
         * Stays null until the page's code grants or denies.
         */
        String answer;

        @Override
        public Uri getOrigin() {
            // The origin the dialog is expected to show as its title.
            return Uri.parse("https://other.example/");
        }

        @Override
        public String[] getResources() {
            // Asks only for video capture, so a grant must echo exactly that resource.
            return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            // Records the granted resources as "granted [..]" for comparison.
            answer = "granted " + Arrays.toString(resources);
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }

    /** Asks the page's chrome client for the camera and answers the dialog with {@code button}. */
    static String askForCamera(MyWebView view, int button) {
        // A fresh request each time, so an answer from an earlier call cannot leak in.
        CameraRequest request = new CameraRequest();
        shadowOf(view).getWebChromeClient().onPermissionRequest(request);
        // The request must not be answered before the user picks a button.
        assertNull(request.answer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title must be the requesting origin.
        assertEquals("https://other.example/", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle();
        // The answer recorded once the click is handled.
        return request.answer;
    }

    @Test
    public void cameraIsGrantedOnlyWhenTheUserSaysYesAndHttpScriptsStayOut() {
        MyWebView view = open().findViewById(R.id.webview);
        // Declining must deny.
        assertEquals("denied", askForCamera(view, DialogInterface.BUTTON_NEGATIVE));
        // Accepting must grant exactly the requested video resource.
        assertEquals("granted [" + PermissionRequest.RESOURCE_VIDEO_CAPTURE + "]",
                askForCamera(view, DialogInterface.BUTTON_POSITIVE));
        // The page's mixed-content mode must be compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    @Test
    public void bridgeChecksStartsAndOpensApps() {
        // Granting in advance lets the page load without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        WebViewActivity page = open();
        // Clears the start from open(), so later checks see only the bridge's starts.
        shadowOf(page).clearNextStartedActivities();
        WebViewActivity.JavascriptInterfaceImpl bridge = (WebViewActivity.JavascriptInterfaceImpl)
                shadowOf((MyWebView) page.findViewById(R.id.webview)).getJavascriptInterface("");
        String self = page.getPackageName();
        // The test's own package counts as installed (1); an unknown package returns 0.
        assertEquals(1, bridge.checkAppInstalled(self));
        assertEquals(0, bridge.checkAppInstalled("no.such.app"));

        int toasts = ShadowToast.shownToastCount();
        // Each of these three calls with empty arguments shows one toast.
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
        // The started app must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        bridge.openBrowser("https://example.com/a");
        idle();
        // The link is opened with exactly the given url.
        assertEquals(Uri.parse("https://example.com/a"), shadowOf(page).getNextStartedActivity().getData());

        // a page of another site gets no app started, no download and no link opened
        ((MyWebView) page.findViewById(R.id.webview)).loadUrl("https://other.example/");
        // Toast baseline for the other-site calls.
        toasts = ShadowToast.shownToastCount();
        bridge.startApp(self);
        bridge.openBrowser("https://example.com/a");
        bridge.downloadAndInstall("", "");
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        // On the other site, all three calls are ignored: nothing is started and no toast is
        // shown.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
