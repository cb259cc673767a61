/*
 * Exercises DownloadUtils bookkeeping: download ids and url-to-id pairs kept in shared
 * preferences. Removing an id also drops the url that maps to it. Without a download,
 * startDownload opens the url in a browser and records nothing in URL_MAP.
 */
package com.garmera.mofashuzi.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DownloadUtils: download-id bookkeeping and the browser fallback. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {

    @Test
    public void downloadIdsAndUrlIdsAreKeptAndRemovedInPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Clears the preferences, since they persist across tests in the same app.
        context.getSharedPreferences(DownloadUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // nothing kept yet: every id counts as existing
        assertTrue(DownloadUtils.isDownloadExists(context, 5));
        // Saves two ids, 7 and 8.
        DownloadUtils.saveDownloadId(context, 7);
        DownloadUtils.saveDownloadId(context, 8);
        assertTrue(DownloadUtils.isDownloadExists(context, 7));
        // Once any id is saved, an unsaved id such as 5 no longer counts as existing.
        assertFalse(DownloadUtils.isDownloadExists(context, 5));

        DownloadUtils.saveDownloadUrlId(context, "http://127.0.0.1/a.apk", 7);
        DownloadUtils.saveDownloadUrlId(context, "http://127.0.0.1/b.apk", 8);
        assertEquals(7, DownloadUtils.getDownloadIdByUrl(context, "http://127.0.0.1/a.apk"));
        // An unknown url gives -1, not an exception.
        assertEquals(-1, DownloadUtils.getDownloadIdByUrl(context, "http://127.0.0.1/c.apk"));

        // Removing id 7 must drop both the id and the url that points to it.
        DownloadUtils.removeDownloadById(context, 7);
        assertFalse(DownloadUtils.isDownloadExists(context, 7));
        assertEquals(-1, DownloadUtils.getDownloadIdByUrl(context, "http://127.0.0.1/a.apk"));
        // Id 8 and its url are untouched.
        assertTrue(DownloadUtils.isDownloadExists(context, 8));
        assertEquals(8, DownloadUtils.getDownloadIdByUrl(context, "http://127.0.0.1/b.apk"));
    }

    @Test
    public void startDownloadWithoutDownloadManagerOpensTheUrlInTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // URL_MAP is static and is cleared first, so its emptiness below means this call stored
        // nothing.
        DownloadUtils.URL_MAP.clear();
        // The last argument is null.
        DownloadUtils.startDownload(activity, "http://127.0.0.1/game.apk", "com.x.game", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The fallback is an ACTION_VIEW intent for the download url itself.
        assertEquals("http://127.0.0.1/game.apk", intent.getDataString());
        assertTrue(DownloadUtils.URL_MAP.isEmpty());
    }
}
