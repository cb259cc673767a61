/*
 * Calls VersionUpdateUtil.updateDialog over the started MainActivity. The call is expected to
 * throw a NullPointerException. The test checks what was done before the throw: the url is stored
 * and a DialogUpData listing the items is showing.
 */
package com.garmera.mofashuzi.utils;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** VersionUpdateUtil.updateDialog over the started MainActivity. */
public class VersionUpdateUtilTest extends AppTestBase {

    @Test
    public void updateDialogListsTheItemsAndKeepsTheUrlThenStopsAtTheNotificationService() {
        // The static url is cleared first, so the check below proves this call set it.
        VersionUpdateUtil.APK_URL = "";
        ArrayList<String> items = new ArrayList<>(Arrays.asList("fix a", "fix b"));
        // The call must throw a NullPointerException; the state it left is checked below.
        assertThrows(NullPointerException.class,
                () -> VersionUpdateUtil.updateDialog(activity, items, "http://127.0.0.1/app.apk"));
        idle();
        // The url is kept in the static field even though the call threw.
        assertEquals("http://127.0.0.1/app.apk", VersionUpdateUtil.APK_URL);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shown must be a DialogUpData and still showing.
        assertTrue(dialog instanceof DialogUpData && dialog.isShowing());
        ListView lv = dialog.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Row index 1 holds the second item, "fix b".
        TextView row = lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv);
        assertEquals("fix b", row.getText().toString());
    }
}
