/*
 * Loads a native interstitial through the Ad class and tracks whether it is on screen in a static
 * flag. load raises isShowing, builds a new Ad from slotId and userId into the static ad field,
 * initialises it with a callback that only logs, and starts loading. back clears the flag and
 * forwards the key event to the current ad. Because ad and isShowing are static, all instances
 * share them and the most recent load wins.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.lechuan.midunovel.nativead.Ad;
import com.lechuan.midunovel.nativead.AdCallBack;

import decoder.StringDecoder;

public class NativeInterstitialActivity {
    // 定义广告对象变量
    public static Ad ad;
    // 广告位id
    public int slotId;
    // 用户ID
    public String userId;

    public static boolean isShowing = false;

    public void load(Activity activity) {
        // The flag is raised before any ad arrives, so it stays true even when loading fails,
        // until back is called.
        NativeInterstitialActivity.isShowing = true;
        // 初始化 Ad 实例
        ad = new Ad(StringDecoder.decode(""), slotId+"", userId, "");
        
        // 初始化 Ad SDK
        ad.init(activity, null, 2, new AdCallBack() {
            @Override
            public void onReceiveAd() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onActivityClose() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onActivityShow() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onRewardClose() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onRewardShow() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onPrizeClose() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onPrizeShow() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });

        // 加载广告
        if (ad != null) {
            ad.loadAd(activity, false);
        }
    }

    // 在需要返回的地方调用 onKeyBack 的方法
    public static boolean back(int keyCode, KeyEvent event) {
        // Returns false when load has never run, otherwise the ad's own back-key result; the flag
        // is cleared in both cases.
        NativeInterstitialActivity.isShowing = false;
        if (ad != null) {
            return ad.onKeyBack(keyCode, event);
        }
        return false;
    }
}
