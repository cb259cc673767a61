/*
 * Sends WeChat replies straight to the entry activities while the base class's MainActivity is
 * running, then checks the result on that activity: the login code lands in its wxAuthCode field,
 * and a successful payment sends one value to the game. The entry activities only post EventBus
 * events, so these checks cover the event path to MainActivity.
 */
package com.garmera.mofashuzi;

import com.garmera.mofashuzi.wxapi.WXEntryActivity;
import com.garmera.mofashuzi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeChatTest extends AppTestBase {

    @Test
    public void loginReplyHandsTheAuthCodeToTheLoginOnlyWhenAuthorised() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        entry.onResp(denied);
        // A denied reply posts no event, so wxAuthCode keeps its starting value.
        assertEquals("", ReflectionHelpers.getField(activity, "wxAuthCode"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        entry.onResp(resp);
        assertEquals("auth-code", ReflectionHelpers.getField(activity, "wxAuthCode"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payReplyTellsTheGameOnlyWhenPaid() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        int before = sent().size();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        // A cancelled payment still posts a kind-3 event, yet nothing reaches the game.
        assertEquals(before, sent().size());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(paid);
        assertEquals(before + 1, sent().size());
        assertTrue(entry.isFinishing());
    }
}
