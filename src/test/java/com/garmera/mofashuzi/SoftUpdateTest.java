/*
 * Builds SoftUpdate on a plain Activity and drives its download dialog. Showing it with a download
 * URL opens an AlertDialog titled soft_updating that holds the update_progress view, and registers
 * one broadcast receiver. The dialog's negative button dismisses it.
 */
package com.garmera.mofashuzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SoftUpdate's download dialog. */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {

    @Test
    public void downloadDialogShowsProgressListensForTheDownloadAndCancelDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoftUpdate update = new SoftUpdate(activity);
        // A loopback URL keeps the test off the network.
        update.downloadUrl = "http://127.0.0.1/app.apk";
        update.showDownloadDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.soft_updating), shadowOf(dialog).getTitle().toString());
        assertNotNull(dialog.findViewById(R.id.update_progress));
        // no DownloadManager behind the hidden service name: nothing enqueued, the receiver still waits
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("")).size());

        // The negative button is the cancel action; afterwards the dialog is no longer showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // after dismissing, the cancel handler queries the null DownloadManager
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertFalse(dialog.isShowing());
    }
}
