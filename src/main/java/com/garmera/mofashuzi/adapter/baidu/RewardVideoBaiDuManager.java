/*
 * Keeps one reward video ad for a host activity, so a caller can load it ahead of time and show it
 * on demand, and forwards playback results as JSON strings to MainActivity.jsEvent under
 * AdCode.RewardVideoAd. init must run before loadAd, because the stored activity is used to
 * construct the ad and to show toasts. The needReload flag gates the cycle: loadAd only requests
 * when it is true and then clears it. showLoadedVideo sets it again, as do a download failure and
 * running out of retries.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.sdk.AdCode;

import iacebed.iacebed_2;

public class RewardVideoBaiDuManager {

    public static final String TAG = "RewardVideoActivity";
    private Activity activity;
    // 激励视频广告
    public RewardVideoAd mRewardVideoAd;
    private boolean needReload = true;
    /**
     * Static, so it is shared by every manager instance; it is set on download failure or after
     * the retries run out, and nothing here clears it.
     */
    public static boolean isFail=false;
    /**
     * loadNum counts consecutive request failures for the retry limit; isLoading is set to 1
     * whenever a request starts.
     */
    public int loadNum=0,isLoading=0;

    public void init(Activity activity) {
       this.activity=activity;
    }

    public boolean isNeedReload(){
        return needReload;
    }



    /**
     * Returns false until an ad object exists, so callers may poll this before loadAd.
     */
    public boolean isReady(){
        if (mRewardVideoAd==null)return false;
        return mRewardVideoAd.isReady();
    }
    /**
     * Does nothing while an earlier ad is pending or loaded but not yet shown.
     */
    public void loadAd() {
        if (!needReload) return;
        loadNextVideo();
        needReload =false;
}

    /**
     * Replaces any previous ad object. The retries in onAdFailed call this directly instead of
     * loadAd, so needReload stays false while they run.
     */
    public void loadNextVideo() {
        isLoading=1;
        mRewardVideoAd = new RewardVideoAd(activity, AdCode.baidu_videoid, new CustomRewardListener());
        mRewardVideoAd.setUserId(iacebed_2.iacebed(""));
        mRewardVideoAd.setExtraInfo(iacebed_2.iacebed(""));

        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("", "1");
        builder.addExtra(iacebed_2.iacebed(""),iacebed_2.iacebed(""));
        String extraValue = iacebed_2.iacebed("") + System.currentTimeMillis();
        builder.addExtra(iacebed_2.iacebed(""), extraValue);
        builder.addExtra(iacebed_2.iacebed(""),iacebed_2.iacebed(""))
                .build();

        // 开始请求广告
        mRewardVideoAd.load();
    }

    public void showLoadedVideo() {
        if (mRewardVideoAd==null|| needReload) {
            toastText(iacebed_2.iacebed(""));
            return;
        }
        // Set before the readiness check, so any show attempt that passes the first guard lets the
        // next loadAd request a new ad, even when the video was not yet cached.
        needReload =true;
        if (!mRewardVideoAd.isReady()) {
            // 显示之前请调用isReady()接口判断广告是否缓存好
            toastText(iacebed_2.iacebed(""));
            return;
        }

        boolean delay = AdSettingHelper.getInstance().getBooleanFromSetting(iacebed_2.iacebed(""), false);
        mRewardVideoAd.setShowDialogOnSkip(delay);

        boolean showReward = AdSettingHelper.getInstance().getBooleanFromSetting(iacebed_2.iacebed(""), false);
        mRewardVideoAd.setUseRewardCountdown(showReward);

        mRewardVideoAd.show();
    }

    class CustomRewardListener implements RewardVideoAd.RewardVideoAdListener {

        @Override
        public void onVideoDownloadSuccess() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + mRewardVideoAd.isReady());
            toastText(iacebed_2.iacebed("") + mRewardVideoAd.isReady());
            // A successful download resets the failure count, so a later retry cycle starts from
            // zero.
            loadNum=0;
        }

        @Override
        public void onVideoDownloadFailed() {
            String logTag=iacebed_2.iacebed("");
            String message=iacebed_2.iacebed("");
            Log.i(logTag, message);
            toastText(message);
            isFail=true;
            // Lets the next loadAd start over, since a failed download leaves nothing to show.
            needReload = true;
        }

        @Override
        public void playCompletion() {
            String logTag = iacebed_2.iacebed("");
            Log.i(logTag, iacebed_2.iacebed(""));
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            Log.e(logTag, iacebed_2.iacebed("") + jsonObject.toString());
            // Sends one JSON completion event through MainActivity for each finished playback.
            MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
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
            String logTag=iacebed_2.iacebed("");
            String message=iacebed_2.iacebed("");
            Log.i(logTag, message);
            toastText(message);
        }

        @Override
        public void onAdShow() {
            String logTag=iacebed_2.iacebed("");
            String message=iacebed_2.iacebed("");
            Log.i(logTag, message);
            toastText(message);
        }

        @Override
        public void onAdClick() {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onAdClose(float playScale) {

            String closeMessage=iacebed_2.iacebed("");
            Log.i(iacebed_2.iacebed(""), closeMessage + playScale);
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty(iacebed_2.iacebed(""), closeMessage);
            jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            // The close event carries the same message that was logged, plus a second fixed
            // property.
            MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
        }

        @Override
        public void onAdFailed(String errorMessage) {
            String failPrefix=iacebed_2.iacebed("");
            String failMessage=failPrefix+errorMessage;
            Log.i(iacebed_2.iacebed(""), failMessage);
            toastText(failPrefix + errorMessage);
            // 失败后最多再重试三次，之后标记失败等待重新加载
            loadNum++;
            if (loadNum < 4) {
               loadNextVideo();
           }else {
                loadNum = 0;
                needReload = true;
                isFail=true;
            }
        }

    }

    private void toastText(String msg) {
        Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show();
    }

}
