/*
 * Reuses WXEntryActivity's intent handling and replaces only onResp: a pay reply posts a WeiXin
 * event of kind 3 with its errCode, whatever that code is, and every reply finishes the activity.
 */
package com.garmera.mofashuzi.wxapi;

import com.garmera.mofashuzi.bean.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调界面
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeiXin(3, resp.errCode, ""));
        }
        finish();
    }
}
