/*
 * Follows a show-message request from WXEntryActivity.onReq to the activity it starts, then starts
 * ShowFromWXActivity with that same intent. The intent's extras carry the title, description and
 * thumbnail bytes, and the dialog that opens shows the thumbnail as an ImageView.
 */
package com.garmera.mofashuzi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garmera.mofashuzi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat opens the app with a message: the entry activity shows it in ShowFromWXActivity's dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShowFromWXActivityTest {

    @Test
    public void weChatMessageRequestShowsTheMessageDialog() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 2 by 2 bitmap as PNG, so the thumbnail bytes form a decodable image.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        WXMediaMessage message = new WXMediaMessage();
        message.title = "title";
        message.description = "description";
        message.thumbData = png.toByteArray();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A ShowMessageFromWX.Req reports the show-message command type, the only request type
        // onReq forwards.
        entry.onReq(req);
        // onReq finishes the entry activity whatever the request.
        assertTrue(entry.isFinishing());
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(ShowFromWXActivity.class.getName(), started.getComponent().getClassName());

        // Started with the forwarded intent, the screen takes what it shows from the extras.
        Robolectric.buildActivity(ShowFromWXActivity.class, started).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ImageView);
    }
}
