/*
 * Loads and shows a full-screen interstitial through the bytedance mediation SDK and reports its
 * close to the web side through MainActivity.jsEvent. loadAdWithCallback loads at once when the
 * SDK config is ready; otherwise it registers mSettingConfigCallback, whose configLoad starts the
 * load later with the stored unit id. loadState tracks progress: the load callbacks set it, and it
 * is reset when an ad is shown. showInterFullAd attaches the display listener, records the shown
 * ad's pre-eCPM into precpm for the close event, and schedules the next load one second later.
 * destroy cancels that pending reload and releases the ad and the activity.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.garmera.mofashuzi.MainActivity;

import iacebed.iacebed_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInterstitialFullManager {
    private static final String TAG = "";
    /**
     * Only loadAd assigns this, with a new instance on each load, so the show path and the print
     * methods always act on the most recent request.
     */
    private GMInterstitialFullAd mGMInterstitialFullAd;
    private Activity mActivity;
    /**
     * Pre-eCPM of the last shown ad. showInterFullAd sets it and the close event sends it; before
     * any show it keeps its initial value.
     */
    private String precpm = iacebed_2.iacebed("");
    /**
     * Set to -1 only when a load starts directly, to 1 when the ad is cached, and back to 0 on
     * load failure or once an ad is shown. A load deferred until the config arrives leaves it
     * unchanged.
     */
    public int loadState = 0;//0未加载  -1加载中  1加载成功
    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;
    private Handler mHandler;

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return mGMInterstitialFullAd;
    }

    /**
     * Unit id from the latest loadAdWithCallback call, kept so the deferred config callback can
     * load the same unit.
     */
    private String mAdUnitId;
    public AdInterstitialFullManager(Activity activity){
        mActivity = activity;
        // The display callbacks are built once here but attached to an ad only in showInterFullAd,
        // because each load creates a fresh ad object.
        mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onInterstitialFullClick() {
                Log.d(TAG, iacebed_2.iacebed(""));

            }

            @Override
            public void onInterstitialFullClosed() {
                Log.d(TAG, iacebed_2.iacebed(""));
                // Tells the web side the ad was closed, passing the pre-eCPM captured when it was
                // shown.
                MainActivity.jsEvent(AdCode.InterRewardVideoAd, precpm);
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The value read for the type key must be a String, or the cast throws. Only one
                // case of it is logged; other values fall through without output.
                Map customData = rewardItem.getCustomData();
                if (customData != null && customData.get(iacebed_2.iacebed("")) != null) {
                    String type = (String) customData.get(iacebed_2.iacebed(""));
                    switch (type) {
                        case "":
                            Logger.d(TAG, iacebed_2.iacebed("") + customData.get(iacebed_2.iacebed("")));
                            break;
                    }
                }

                Log.d(TAG, iacebed_2.iacebed(""));
            }
        };

    }

    /**
     * Runs once the SDK config arrives after loadAdWithCallback found it missing. It loads
     * whatever unit id was stored last, so a newer call before the config arrives replaces the
     * earlier id.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, iacebed_2.iacebed(""));
            loadAd(mAdUnitId);
        }
    };

    /**
     * Entry point for loading. The SDK config must be loaded before a slot request, so this either
     * loads now or defers to mSettingConfigCallback.
     */
    public void loadAdWithCallback(String codeId){
        mAdUnitId = codeId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, iacebed_2.iacebed(""));
            loadAd(codeId);
            loadState = -1;
        } else {
            Log.e(TAG, iacebed_2.iacebed(""));
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Builds a slot with Baidu and GDT options, a 600x600 image size, half volume, reward settings
     * and custom data, then starts the request. loadState reaches 1 in onInterstitialFullCached
     * rather than onInterstitialFullAdLoad, so the ad counts as ready only once its material is
     * cached.
     */
    private void loadAd(String codeId) {
        mGMInterstitialFullAd = new GMInterstitialFullAd(mActivity, codeId);
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("", iacebed_2.iacebed(""));
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600,600)
                .setVolume(0.5f)
                .setUserID(iacebed_2.iacebed(""))
                .setCustomData(customData)
                .setRewardName(iacebed_2.iacebed(""))
                .setRewardAmount(3)
                .setOrientation(2).build();

        mGMInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                loadState = 0;
                Log.e(TAG, iacebed_2.iacebed("") + adError.code + ", " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onInterstitialFullCached() {
                loadState = 1;
            }

        });
    }

    /**
     * Does nothing unless an ad exists and reports ready. The listener is set just before showing
     * so that the close event reaches the web side. The eCPM is read after showAd, so it belongs
     * to the ad actually shown. The reload uses AdCode.interactionid, not the id passed to the
     * earlier load. It is delayed 1000 ms on a Handler bound to the calling thread's Looper.
     */
    public void showInterFullAd(){
        if (getGMInterstitialFullAd() != null && getGMInterstitialFullAd().isReady()) {
            getGMInterstitialFullAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);
            getGMInterstitialFullAd().showAd(mActivity);

            GMAdEcpmInfo showEcpm = mGMInterstitialFullAd.getShowEcpm();
            if (showEcpm != null) {
                precpm = showEcpm.getPreEcpm();
            }
            loadState = 0;
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdWithCallback(AdCode.interactionid);
                }
            }, 1000);
        }
    }
    /**
     * Cancels the reload posted by showInterFullAd, releases the ad, drops the activity reference
     * and stops listening for config. A later load would pass a null activity to the ad
     * constructor.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        mActivity = null;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }


    /**
     * 打印预加载时的广告信息
     */
    public void printLoadAdInfo() {
        // Nothing to report before the first load has created an ad object.
        if (mGMInterstitialFullAd == null){
            return;
        }
        // Logs three groups in turn: each bidding result, the best one, then the cached ads. A
        // group is skipped when the SDK returns null for it, and the six label strings are built
        // once and reused on every line.
        List<GMAdEcpmInfo> ecpmInfoList = mGMInterstitialFullAd.getMultiBiddingEcpm();
        String requestId = iacebed_2.iacebed("");
        String errorMsg = iacebed_2.iacebed("");
        String levelTag = iacebed_2.iacebed("");
        String preEcpm = iacebed_2.iacebed("");
        String ritType= iacebed_2.iacebed("");
        String ritId = iacebed_2.iacebed("");

        if (ecpmInfoList != null) {
            for (GMAdEcpmInfo ad : ecpmInfoList) {
                Log.e(TAG, iacebed_2.iacebed("") + ad.getAdNetworkPlatformId()
                        + ritId + ad.getAdNetworkRitId()
                        + ritType + ad.getReqBiddingType()
                        + preEcpm + ad.getPreEcpm()
                        + levelTag + ad.getLevelTag()
                        + errorMsg + ad.getErrorMsg()
                        + requestId + ad.getRequestId());
            }
        }

        GMAdEcpmInfo bestEcpm = mGMInterstitialFullAd.getBestEcpm();
        if (bestEcpm != null) {
            Log.e(TAG, iacebed_2.iacebed("") + bestEcpm.getAdNetworkPlatformId()
                    + ritId + bestEcpm.getAdNetworkRitId()
                    + ritType + bestEcpm.getReqBiddingType()
                    + preEcpm + bestEcpm.getPreEcpm()
                    + levelTag + bestEcpm.getLevelTag()
                    + errorMsg + bestEcpm.getErrorMsg()
                    + requestId + bestEcpm.getRequestId());
        }

        List<GMAdEcpmInfo> cacheList = mGMInterstitialFullAd.getCacheList();
        if (cacheList != null) {
            for (GMAdEcpmInfo ad : cacheList) {
                Log.e(TAG, iacebed_2.iacebed("") + ad.getAdNetworkPlatformId()
                        + ritId + ad.getAdNetworkRitId()
                        + ritType + ad.getReqBiddingType()
                        + preEcpm + ad.getPreEcpm()
                        + levelTag + ad.getLevelTag()
                        + errorMsg + ad.getErrorMsg()
                        + requestId + ad.getRequestId());
            }
        }
    }

    /**
     * 打印加载失败的广告所属的adn信息
     */
    public void printLoadFailAdnInfo() {
        // Logs the per-network load details on one line, and returns early if no load has happened
        // yet.
        if (mGMInterstitialFullAd == null) {
            return;
        }
        Log.d(TAG, iacebed_2.iacebed("") + mGMInterstitialFullAd.getAdLoadInfoList());

    }

    /**
     * 打印当前展示的广告信息
     */
    public void printShowAdInfo() {
        if (mGMInterstitialFullAd == null) {
            return;
        }
        GMAdEcpmInfo showEcpm = mGMInterstitialFullAd.getShowEcpm();
        // Without a shown ad there is no eCPM to log.
        if (showEcpm == null) {
            return;
        }
        Logger.e(TAG, iacebed_2.iacebed("") + showEcpm.getAdNetworkPlatformName() + iacebed_2.iacebed("")
                + showEcpm.getAdNetworkRitId() + iacebed_2.iacebed("")
                + showEcpm.getPreEcpm());
    }
}
