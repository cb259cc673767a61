/*
 * Runs a standalone screen that requests one reward video ad when it is created and plays it as
 * soon as its video has downloaded. onCreate reaches loadNextVideo through initView. loadNextVideo
 * builds the ad with a CustomRewardListener, whose onVideoDownloadSuccess calls showLoadedVideo
 * and whose onAdClose finishes the activity. The needReload flag and the loadFailures counter are
 * shared between the request path and the listener callbacks. A failed request is retried once.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.garmera.mofashuzi.R;
import com.garmera.mofashuzi.sdk.AdCode;

import iacebed.iacebed_2;

public class RewardVideoBaiDuActivity extends Activity  {

    public static final String TAG = "RewardVideoActivity";
    // 激励视频广告
    public RewardVideoAd rewardVideoAd;
    /**
     * Starts true, so showLoadedVideo refuses to play before any request has been issued;
     * loadNextVideo clears it.
     */
    private boolean needReload = true;
    // 加载失败后只重试一次
    private static final int MAX_LOAD_RETRIES = 1;
    /**
     * Counts failed requests and is compared against MAX_LOAD_RETRIES in onAdFailed.
     */
    private int loadFailures = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        initView();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates a fresh ad object on each call, so a retry replaces the previous ad and its
     * listener; one request parameter value gets the current time in milliseconds appended.
     */
    private void loadNextVideo() {

        rewardVideoAd = new RewardVideoAd(this, AdCode.baidu_videoid, new CustomRewardListener());
        rewardVideoAd.setUserId(iacebed_2.iacebed(""));
        rewardVideoAd.setExtraInfo(iacebed_2.iacebed(""));

        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("", "1");

        builder.addExtra(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
        String extraValue = iacebed_2.iacebed("") + System.currentTimeMillis();
        builder.addExtra(iacebed_2.iacebed(""), extraValue);

        builder.addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""))
        .build();

        // 开始请求广告
        rewardVideoAd.load();
        // Cleared right after load() is issued, so the showLoadedVideo call made from the download
        // callback gets past its first check.
        needReload = false;
    }

    private void showLoadedVideo() {
        // Guards against being called before loadNextVideo has created and started a request.
        if (rewardVideoAd==null|| needReload) {
            toastText(iacebed_2.iacebed(""));
            return;
        }
        if (!rewardVideoAd.isReady()) {
            // 显示之前请调用isReady()接口判断广告是否缓存好
            toastText(iacebed_2.iacebed(""));
            return;
        }

        // Both display options are read from AdSettingHelper and fall back to false when no
        // setting is stored.
        boolean delay = AdSettingHelper.getInstance().getBooleanFromSetting(iacebed_2.iacebed(""), false);
        rewardVideoAd.setShowDialogOnSkip(delay);

        boolean showReward = AdSettingHelper.getInstance().getBooleanFromSetting(iacebed_2.iacebed(""), false);
        rewardVideoAd.setUseRewardCountdown(showReward);

        rewardVideoAd.show();
    }

    private static final String EMPTY_TEXT = "";


    private void initView() {
        loadNextVideo();
    }

    class CustomRewardListener implements RewardVideoAd.RewardVideoAdListener {

        @Override
        public void onVideoDownloadSuccess() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + rewardVideoAd.isReady());
            toastText(iacebed_2.iacebed("") + rewardVideoAd.isReady());

            // Playback starts automatically once the video is cached, so this screen never waits
            // for user input to show the ad.
            showLoadedVideo();
        }

        @Override
        public void onVideoDownloadFailed() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void playCompletion() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + rewardVerify);
        }

        @Override
        public void onAdSkip(float playScale) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + playScale);
        }

        @Override
        public void onAdLoaded() {
            String logTag = iacebed_2.iacebed("");
            String message = iacebed_2.iacebed("");
            Log.i(logTag, message);
            toastText(message);
        }

        @Override
        public void onAdShow() {
            String logTag = iacebed_2.iacebed("");
            String message = iacebed_2.iacebed("");
            Log.i(logTag, message);
            toastText(message);
        }

        @Override
        public void onAdClick() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onAdClose(float playScale) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + playScale);
            // Closing the ad ends this screen.
            finish();
        }

        @Override
        public void onAdFailed(String errorMessage) {
            String failPrefix = iacebed_2.iacebed("");
            Log.i(iacebed_2.iacebed(""), failPrefix + errorMessage);
            toastText(failPrefix + errorMessage);
            // The post-increment compares the old count. On the first failure, 0 < 1, so a reload
            // is made and the count becomes 1. On a second failure, 1 < 1 is false, so no further
            // request is made and the screen stays open.
            if (loadFailures++ < MAX_LOAD_RETRIES) {
                loadNextVideo();
            }
        }

    }

    private void toastText(String msg) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

}
