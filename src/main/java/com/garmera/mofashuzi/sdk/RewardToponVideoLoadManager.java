/*
 * Loads and shows rewarded video ads through the AnyThink SDK, with a second manager held in
 * baiduVideoManager as the fallback. loadAd builds the ATRewardVideoAd and its listener once, then
 * attaches the local extras and starts a load on every call. Load callbacks update flags that are
 * static and so shared by every instance: loadSuccess, isLoading, isFail and state. A failed load
 * sets isFail and starts the fallback load. showAd plays the primary ad if it is ready, otherwise
 * the fallback if that is ready, and in every case queues the next load and clears both fail
 * flags.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.adapter.baidu.RewardVideoBaiDuManager;

import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RewardToponVideoLoadManager {
    private static final String TAG = "RewardToponVideoLoadManager";

    /**
     * eCPM of the top-ranked loaded ad, taken from checkAdStatus in the load callback; it stays 0
     * until the first load succeeds.
     */
    private double ecpm = 0;
    public static boolean loadSuccess = false;
    public static boolean isLoading = false;
    public static JsonObject errmsg;
    public static boolean isFail = false;
    /**
     * Counts failed primary loads. It only ever goes up here.
     */
    public static int state;
    private Activity activity;
    RewardVideoBaiDuManager baiduVideoManager;
    //激励视频广告对象
    ATRewardVideoAd mRewardVideoAd;
    public static String userID;
    public static int prenum0 = 0;

    /**
     * The fallback manager is created up front, so the null checks on baiduVideoManager below only
     * guard against it being cleared later.
     */
    public RewardToponVideoLoadManager() {
        baiduVideoManager = new RewardVideoBaiDuManager();

    }


    public void loadVideoBaiduAd(Activity activity) {
        baiduVideoManager.init(activity);
        baiduVideoManager.loadAd();

    }

    public boolean isNeedLoad() {
        // True only when no primary load is running and the fallback reports that it needs a
        // reload.
        return !isLoading && baiduVideoManager != null && baiduVideoManager.isNeedReload();
    }

    public boolean isFail() {
        // Both sources must have failed for this to be true. If either one has not failed, callers
        // can still expect an ad.
        return baiduVideoManager.isFail && isFail;
    }

    public boolean isReady() {
        // A loaded primary ad wins. Otherwise readiness comes from the fallback, so true here does
        // not mean mRewardVideoAd can play.
        if (loadSuccess) return true;
        if (baiduVideoManager != null) return baiduVideoManager.isReady();
        else return false;
    }

    /**
     * 加载广告素材
     */

    public void loadAd(Activity activity) {
        // Cleared first so isReady never reports an ad that is about to be replaced by this load.
        loadSuccess = false;
        // The ad object and its listener are built only on the first call. Later calls reuse them,
        // and the activity saved here stays the one from that first call.
        if (mRewardVideoAd == null) {
            this.activity = activity;
            mRewardVideoAd = new ATRewardVideoAd(activity, AdCode.topon_videoid);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e("", StringDecoder.decode(""));
                    loadSuccess = true;
                    isLoading = false;

                    ATAdStatusInfo info = mRewardVideoAd.checkAdStatus();

                    Log.e("", StringDecoder.decode("") + info.getATTopAdInfo().getEcpm());
                    ecpm = info.getATTopAdInfo().getEcpm();


                }

                @Override
                public void onRewardedVideoAdFailed(final AdError errorCode) {
                    Log.e("", StringDecoder.decode("") + errorCode.getFullErrorInfo());
                    loadSuccess = false;
                    // Each failed load adds one to state. Nothing in this class resets it.
                    state++;
                    isLoading = false;
                    isFail = true;
                    Toast.makeText(RewardToponVideoLoadManager.this.activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    // A primary failure starts a fallback load right away, using the activity
                    // saved on the first loadAd call.
                    loadVideoBaiduAd(RewardToponVideoLoadManager.this.activity);
                    if (mRewardVideoAd != null) {
                        mRewardVideoAd.isAdReady();
                    }

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    loadSuccess = false;
                    // The next ad starts loading as soon as one begins playing, so loadSuccess
                    // goes false and isLoading true while the current one is still on screen.
                    mRewardVideoAd.load();
                    isLoading = true;

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    Log.e("", StringDecoder.decode(""));
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The close event goes to the game through MainActivity.jsEvent as a JSON
                    // string under the RewardVideoAd code.
                    MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

                }
            });
        }

        // Needs MainActivity.instance to be set. Its userId is sent with every load request as
        // local extra data.
        String userId = MainActivity.instance.userId;

        Map<String, Object> localMap = new HashMap<>();
        localMap.put(StringDecoder.decode(""), userId);
        localMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        mRewardVideoAd.setLocalExtra(localMap);

        mRewardVideoAd.load();
        isLoading = true;

    }


    /**
     * 显示广告
     */
    public void showAd() {
        // The primary ad is shown on the activity saved on the first loadAd call, not on the
        // current one.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            //激励视频广告准备好
            mRewardVideoAd.show(activity);
            loadSuccess = false;
            isLoading = false;
        } else if (baiduVideoManager != null && baiduVideoManager.isReady()) {
            isLoading = false;
            baiduVideoManager.showLoadedVideo();
        }
        // A new load starts after every show attempt, even when no ad was ready and nothing was
        // shown.
        loadAd(MainActivity.instance);
        // Both fail flags are cleared so isFail() reports false until a new load fails.
        baiduVideoManager.isFail = false;
        isFail = false;
    }
}
