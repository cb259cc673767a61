/*
 * Receives the WeChat SDK's callbacks. onCreate and onNewIntent hand each launching intent to the
 * IWXAPI, which calls back onReq for requests coming from WeChat and onResp for replies to this
 * app's login or share. Results leave as WeiXin events on the default EventBus. The activity
 * finishes after every callback, so it never stays on screen.
 */
package com.garmera.mofashuzi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garmera.mofashuzi.ShowFromWXActivity;
import com.garmera.mofashuzi.bean.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import decoder.StringDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录、分享的回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, StringDecoder.decode(""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch intent can reach an existing instance; setIntent keeps getIntent in step
        // with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only show-message requests open ShowFromWXActivity, with the message's title,
        // description and thumbnail bytes as extras; any other request is dropped, and every
        // request finishes this activity.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            WXMediaMessage message = ((ShowMessageFromWX.Req) req).message;
            startActivity(new Intent(this, ShowFromWXActivity.class)
                    .putExtra(StringDecoder.decode(""), message.title)
                    .putExtra(StringDecoder.decode(""), message.description)
                    .putExtra(StringDecoder.decode(""), message.thumbData));
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // A failed or refused login posts no event, so subscribers only ever get a successful
            // auth code; the first WeiXin argument is 1 here, 2 for shares and 3 in
            // WXPayEntryActivity.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share replies post their errCode whether or not it signals success.
            EventBus.getDefault().post(new WeiXin(2, resp.errCode, ""));
        }
        finish();
    }
}
