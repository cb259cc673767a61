package com.garmera.mofashuzi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialog of a WeChat message. */
@RunWith(RobolectricTestRunner.class)
public class ShowFromWXActivityTest {

    @Test
    public void dialogShowsTheMessageOrItsThumb() {
        Intent text = new Intent(RuntimeEnvironment.getApplication(), ShowFromWXActivity.class).putExtra("", "hello");
        Robolectric.buildActivity(ShowFromWXActivity.class, text).setup();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("hello", dialog.getTitle().toString());
        assertEquals("hello", dialog.getMessage().toString());
        assertNull(dialog.getView());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent thumb = new Intent(RuntimeEnvironment.getApplication(), ShowFromWXActivity.class)
                .putExtra("", png.toByteArray());
        Robolectric.buildActivity(ShowFromWXActivity.class, thumb).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ImageView);
    }
}
