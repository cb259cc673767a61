/*
 * Feeds AppInstallReceiver two package-added broadcasts. For a package in PACKAGE_MAP, its APK
 * file is deleted, its entry removed and a toast shown. For an unknown package, nothing happens.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AppInstallReceiver deletes the kept APK of an installed package. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {

    @Test
    public void addedPackageDeletesItsKeptApkAndAnUnknownOneNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File kept = new File(context.getFilesDir(), "game.apk");
        File other = new File(context.getFilesDir(), "other.apk");
        // Both files must exist first, so a later missing file proves a deletion.
        assertTrue(kept.createNewFile() && other.createNewFile());
        // PACKAGE_MAP is static, so it is cleared to drop entries from other tests.
        DownloadUtils.PACKAGE_MAP.clear();
        DownloadUtils.PACKAGE_MAP.put("com.x.game", kept.getPath());
        DownloadUtils.PACKAGE_MAP.put("com.x.other", other.getPath());
        AppInstallReceiver receiver = new AppInstallReceiver();
        // hidden action and "package:" prefix are "": action "", the bare package as data
        receiver.onReceive(context, new Intent("", Uri.parse("com.x.unknown")));
        // The unknown package leaves both files in place.
        assertTrue(kept.exists() && other.exists());
        receiver.onReceive(context, new Intent("", Uri.parse("com.x.game")));
        assertFalse(kept.exists());
        // Only the matching package's file is deleted; the other stays.
        assertTrue(other.exists());
        assertFalse(DownloadUtils.PACKAGE_MAP.containsKey("com.x.game"));
        // One toast over both broadcasts, so the unknown package showed none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
