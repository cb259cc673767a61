/*
 * Drives MainActivity's permission result, resume and back-key handlers directly and checks what
 * reaches the game and the screen. Whether the permission is granted or denied, the game ends up
 * with a device token, recognised by the shape isToken checks.
 */
package com.garmera.mofashuzi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityLifecycleTest extends AppTestBase {

    private static boolean isToken(String value) {
        // Exactly 64 characters, each 0 to 9 or a to f; uppercase, shorter or longer values fail.
        return value.matches("[0-9a-f]{64}");
    }

    @Test
    public void grantedPermissionSendsTheDeviceTokenToTheGame() {
        activity.onRequestPermissionsResult(1, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(sent().toString(), isToken(sent().get(sent().size() - 1)));
        // A grant shows no alert dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedPermissionOffersTheSettingsAndStillSendsTheToken() {
        activity.onRequestPermissionsResult(1, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(isToken(sent().get(sent().size() - 1)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A denial shows an alert whose positive button opens this app's details page in Settings,
        // started through the application rather than the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void resumeWithThePermissionGrantedSendsTheToken() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        int before = sent().size();
        controller.pause();
        // Pause and resume are passed on to the engine's paused flag.
        assertTrue(engine.paused);
        controller.resume();
        assertFalse(engine.paused);
        idle();
        // Resuming with the permission held sends one value and then the token.
        assertEquals("", sent().get(before));
        assertTrue(isToken(sent().get(before + 1)));
    }

    @Test
    public void backKeyToastsAndTheExitWindowCloses() {
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, ShadowToast.shownToastCount());
        // Waiting 2 seconds lets the exit window lapse, so the next press toasts again instead of
        // finishing the activity.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Runs any delayed task the second press left queued before teardown.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}
