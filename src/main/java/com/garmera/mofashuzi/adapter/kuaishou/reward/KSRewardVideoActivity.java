/*
 * Activity that requests one Kuaishou reward video when it is created, plays it, and reports
 * progress to the page through MainActivity.jsEvent under AdCode.RewardVideoAd. onCreate reads the
 * user id and extras from the launch intent. requestRewardAd then builds a portrait scene that
 * carries the user id as reward callback data. When an ad loads, the portrait flag picks
 * realShowPortrait or realShowLandscape, and both end in showRewardVideoAd, which attaches the
 * event listener and plays the ad. A load error, an unusable ad and page dismissal each send an
 * event and finish the activity. The portrait path also schedules a check of
 * RewardVideoLoadManager ten seconds later.
 */
package com.garmera.mofashuzi.adapter.kuaishou.reward;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.R;
import com.garmera.mofashuzi.sdk.AdCode;
import com.garmera.mofashuzi.sdk.RewardVideoLoadManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import iacebed.iacebed_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSRewardVideoActivity extends Activity {
    private static final String TAG = "KSRewardVideoActivitys";
    private String userId;
    private int extraType;
    private String extraData;
    /**
     * Read only when the ad arrives, so showPortrait or showLandscape must run before the load
     * callback to change which path plays.
     */
    private boolean portrait = true;
    private Context mContext;
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Set to portrait in onCreate before requestRewardAd passes it to the scene builder.
     */
    private int screenOrientation = 0;
    /**
     * 初始化相关参数，进行广告加载
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = KSRewardVideoActivity.this;
        setContentView(R.layout.activity_reward_video);
        // Must be set before requestRewardAd, which reads it when building the scene.
        screenOrientation = SCREEN_ORIENTATION_PORTRAIT;
        getExtraInfo();
        requestRewardAd();
    }

    /**
     * Without an intent the fields keep their defaults: userId and extraData are null and
     * extraType is 0. With an intent that lacks the int extra, extraType becomes 1.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

         userId = intent.getStringExtra(iacebed_2.iacebed(""));
         extraType = intent.getIntExtra(iacebed_2.iacebed(""), 1);
         extraData = intent.getStringExtra(iacebed_2.iacebed(""));
    }

    public void requestRewardAd() {
        // Cleared first so that a failed load leaves rewardVideoAd null.
        rewardVideoAd = null;
        // Long.parseLong throws NumberFormatException if the slot id string is not a plain decimal
        // number.
        KsScene.Builder builder = new  KsScene.Builder(Long.parseLong(iacebed_2.iacebed(""))).screenOrientation(screenOrientation);
        // Holds the user id and one fixed entry and is attached to the scene as reward callback
        // data; a null userId is stored as a null value, which HashMap accepts.
        Map<String,String> callbackExtraData = new HashMap<>();
        callbackExtraData.put(iacebed_2.iacebed(""), userId);
        callbackExtraData.put(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        builder.rewardCallbackExtraData(callbackExtraData);
        KsScene scene  = builder.build();
        /**
         * 视频回调 验证视频有效性回调 监听
         */
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed("") + code+msg);
                Toast.makeText(mContext,iacebed_2.iacebed("")+code+msg,Toast.LENGTH_SHORT).show();
                // On failure the page gets one event, and then the activity closes.
                JsonObject object = new JsonObject();
                object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
                MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list leaves the activity open, with nothing shown and no event
                // sent.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                    if (portrait) {
                        realShowPortrait();
                    } else {
                        realShowLandscape();
                    }
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ksRewardVideoAds) {

            }
        });
    }

    /**
     * Only sets the flag and shows a toast; it does not reload an ad or replay one already shown.
     */
    public void showPortrait() {
        portrait = true;
        Toast.makeText(this, iacebed_2.iacebed(""), Toast.LENGTH_SHORT).show();
    }
    /**
     * Plays with a null config. After 10000 ms, if RewardVideoLoadManager.state is still 0, it
     * gives the manager userId and asks it to load AdCode.videoid for this activity. Nothing in
     * this class cancels the posted task, so it runs even if the activity has finished.
     */
    public void realShowPortrait(){
        showRewardVideoAd(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RewardVideoLoadManager.state == 0){
                    RewardVideoLoadManager.userID = userId;
                    RewardVideoLoadManager.loadAd(AdCode.videoid,1,KSRewardVideoActivity.this);
                }
            }
        },10000);
    }
    /**
     * Landscape play is requested through the play config, while the scene orientation set in
     * onCreate stays portrait.
     */
    public void realShowLandscape(){
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(true)
                .build();
        showRewardVideoAd(config);
    }

    public void showLandscape() {
        portrait = false;
        Toast.makeText(this, iacebed_2.iacebed(""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the requested orientation: landscape becomes portrait, and any other value,
     * including unspecified, becomes landscape.
     */
    public void changeLandscape(View view) {
        setRequestedOrientation(getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE
                    ? SCREEN_ORIENTATION_PORTRAIT
                    : SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 广告展现
     */


    private void showRewardVideoAd(KsVideoPlayConfig videoPlayConfig) {
        /**
         onAdClicked 广告点击
         onPageDismiss 页面关闭
         onVideoPlayError 播放失败
         onVideoPlayEnd 播放结束
         onVideoPlayStart 视频播放开始
         onRewardVerify 播放达到激励条件
         onVideoSkipToEnd 视频播放跳过
         onRewardStepVerify 监听激励视频中的广告内部奖励反馈
         onExtraRewardVerify 监听激励弹框回传的自定义事件奖励反馈*/
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            // An absent or disabled ad sends one event and finishes before any listener is set, so
            // nothing plays.
            JsonObject object = new JsonObject();
            object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
            MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
            finish();
            Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            public void onAdClicked() {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            // Of the playback events, only dismissal also closes the activity.
            public void onPageDismiss() {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                JsonObject object = new JsonObject();
                object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
                MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
                finish();
            }

            // Errors and the end of play send events but leave the activity open; it closes only
            // through onPageDismiss.
            public void onVideoPlayError(int code, int extra) {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                JsonObject object = new JsonObject();
                object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
                MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
            }

            public void onVideoPlayEnd() {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                JsonObject object = new JsonObject();
                object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
                MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
            }

            public void onVideoPlayStart() {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
            }

            @Override
            public void onRewardVerify() {
                // Sent when the reward condition is met, separately from the end of play, so the
                // page can receive several events for one ad.
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                JsonObject object = new JsonObject();
                object.addProperty(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
                MainActivity.jsEvent(AdCode.RewardVideoAd,object.toString());
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }

            @Override
            public void onExtraRewardVerify(int type) {
            }
        });

        // Plays over this activity with the given config, which is null on the portrait path.
        rewardVideoAd.showRewardVideoAd(this, videoPlayConfig);
    }
}
