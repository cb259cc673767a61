/*
 * Requests a rewarded video through the mediation SDK's reward API and records the outcome in
 * public static fields that other code reads: loadSuccess, state, errmsg and a failure counter.
 * Each loadAd call replaces the shared ad object and resets those fields before the request goes
 * out. The load callback then updates the same fields: a failure clears state, bumps prenum0 and
 * fills errmsg, while either the load or the cache callback sets loadSuccess.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.google.gson.JsonObject;

import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoLoadManager {
    private static final String TAG = "RewardVideoLoadManager";
    /**
     * The single shared ad object; each loadAd call overwrites it, so only the most recent request
     * is reachable here.
     */
    public static GMRewardAd mttRewardAd;
    public static boolean loadSuccess = false;
    /**
     * Set to 1 when a request starts and back to 0 on failure; the success callbacks leave it at
     * 1.
     */
    public static int state = 0;
    /**
     * Read into the ad slot when loadAd builds it, so it must be set before that call; whatever it
     * holds then, including null, is what the request carries.
     */
    public static String userID;
    public static JsonObject errmsg;
    /**
     * Counts failed loads; this class only increments it and never resets it.
     */
    public static int prenum0 = 0;

    //加载激励广告
    public static void loadAd(String codeId, int orientation, Activity activity) {
        //创建激励视频广告对象
        mttRewardAd = new GMRewardAd(activity, codeId);

        // Reset before the request so readers of these statics see a fresh in-progress state
        // (state 1, no error) instead of the previous request's result.
        loadSuccess = false;
        errmsg = null;
        state = 1;

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty(StringDecoder.decode(""), codeId);

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put("",StringDecoder.decode(""));
        map.put("", StringDecoder.decode(""));
        //创建激励视频广告请求参数GMAdSlotRewardVideo
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                //设置广点通的个性化参数
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //设置百度的个性化参数
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(map)
                .setRewardName(StringDecoder.decode("")) //奖励的名称
                .setRewardAmount(5000)  //奖励的数量
                .setUserID(userID)  //用户id
                .setUseSurfaceView(true) //使用SurfaceView
                .setOrientation(orientation) //视频方向
                .build();

        //请求广告，结果通过回调返回
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadSuccess = false;
                state = 0;
                // Only the failure path touches the counter and resets state, so a successful load
                // leaves both as they were.
                prenum0++;
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.code + ", " + adError.message);
                // Each failure also resets RewardVideoActivity.preEcpm to "0.0".
                RewardVideoActivity.preEcpm = "0.0";
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty(StringDecoder.decode(""),StringDecoder.decode(""));
                // Error code 40042 is the only case that adds a msg property, so readers can tell
                // it apart from other failures by whether msg is present.
                if (adError.code == 40042) {
                    errorJson.addProperty("msg",StringDecoder.decode(""));
                }
                errmsg = errorJson;
                if (mttRewardAd != null) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + mttRewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Both this and onRewardVideoCached set loadSuccess to true, so the order in which
                // they arrive does not matter.
                loadSuccess = true;
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + mttRewardAd.isReady());
                if (mttRewardAd != null) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + mttRewardAd.getAdLoadInfoList());
                }

            }

            @Override
            public void onRewardVideoCached() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + mttRewardAd.isReady());
                loadSuccess = true;
            }
        });

    }
}
