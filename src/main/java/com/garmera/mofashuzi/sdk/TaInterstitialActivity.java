/*
 * Loads a FoxTbScreen interstitial for slotId and userId and reports user actions back to the
 * page. load creates the screen on the given activity, registers a FoxListener and then calls
 * loadAd, so slotId and userId must be set before load. The click, close-button and activity-close
 * callbacks each build a one-property JSON object and send its string form to MainActivity.jsEvent
 * under AdCode.GetDiamond. The failure, receive and exposure callbacks only log.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxTbScreen;

import decoder.StringDecoder;

public class TaInterstitialActivity {
    // 定义广告对象变量
    public FoxTbScreen interstitialAd;
    // 广告位id
    public int slotId;
    // 用户ID
    public String userId;
	public void load(Activity activity) {
        // Each call builds a new screen and replaces the previous one in interstitialAd.
        interstitialAd = new FoxTbScreen(activity);
        interstitialAd.setAdListener(new FoxListener() {
            @Override
            public void onLoadFailed() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void onReceiveAd() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void onFailedToReceiveAd() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void onAdClick() {
                String tag = StringDecoder.decode("");
                String msg = StringDecoder.decode("");
                Log.d(tag, msg);
                JsonObject data = new JsonObject();
                data.addProperty(StringDecoder.decode(""), msg);
                // The same text that was logged becomes the single JSON value, so the page
                // receives exactly one property per event.
                MainActivity.jsEvent(AdCode.GetDiamond, data.toString());
            }
            @Override
            public void onAdExposure() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            @Override
            public void onCloseClick() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                JsonObject data = new JsonObject();
                data.addProperty(StringDecoder.decode(""),StringDecoder.decode(""));
                // The close button sends the same event code as a click; only the JSON content
                // tells them apart.
                MainActivity.jsEvent(AdCode.GetDiamond, data.toString());
            }
            @Override
            public void onAdActivityClose(String from) {
                String msg = StringDecoder.decode("");
                Log.d(StringDecoder.decode(""), msg + from);
                JsonObject data = new JsonObject();
                // Only msg goes into the JSON; the from text is logged and shown as a short toast
                // when it is not empty, but never sent to the page.
                data.addProperty(StringDecoder.decode(""), msg);
                MainActivity.jsEvent(AdCode.GetDiamond, data.toString());
                //有返回信息时弹出提示
                if (!FoxBaseCommonUtils.isEmpty(from)) {
                    ToastUtils.showShort(from);
                }
            }
        });
        // The listener is registered before loadAd so that callbacks raised during the load reach
        // it.
        interstitialAd.loadAd(slotId, userId);
    }
}
