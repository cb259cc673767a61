/*
 * Shows the rewarded ad that RewardVideoLoadManager has already loaded and reports each outcome to
 * the game as JSON through MainActivity.jsEvent. onCreate reads the intent extras first, then
 * getExtraAndLoad decides between showing the ad and reporting that there is none. When an ad is
 * shown, the static state is reset to 0 and a reload is scheduled ten seconds later. That reload
 * runs only if state is still 0 by then. The listener calls finish() on show, show failure and
 * close. In the no-ad paths the page also closes, after either the stored error JSON or a no-ad
 * event is sent.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.MainApplication;
import com.garmera.mofashuzi.R;

import decoder.StringDecoder;

public class RewardVideoActivity extends Activity {

    private static final String TAG = "RewardVideoActivity";

    //广告主动请求
    private boolean isPreload = false;

    private TTRewardVideoAd ttRewardVideoAd;
    private GMRewardAd gmRewardAd;

    //广告是否加载
    private boolean loadSucceeded;
    /**
     * Static eCPM string sent with the close event. It holds "10000" until an ad is shown, then
     * the value from getPreEcpm of the last shown ad.
     */
    public static String preEcpm="10000";
    private String userId;


    /**
     * One listener is shared by every ad this activity shows. It is attached in getExtraAndLoad
     * just before showRewardAd.
     */
    private GMRewardedAdListener rewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {


            TToast.show(MainApplication.getAppContext(), StringDecoder.decode("")+gmRewardAd.getPreEcpm());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            MainActivity.jsEvent(AdCode.RewardVideoAd,jsonObject.toString());
            // The activity finishes as soon as the ad starts showing. The listener's later
            // callbacks still fire, because the ad keeps a reference to it.
            finish();
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // Defaults are used when adError is null, so the toast and the log then show code 0
            // and an empty message.
            int thirdSdkErrorCode = 0;
            String thirdSdkErrorMessage = "";
            if (adError != null) {
                thirdSdkErrorCode = adError.thirdSdkErrorCode;
                thirdSdkErrorMessage = adError.thirdSdkErrorMessage;
            }
            TToast.show(RewardVideoActivity.this, StringDecoder.decode("") + thirdSdkErrorCode + StringDecoder.decode("") + thirdSdkErrorMessage);
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + thirdSdkErrorCode + StringDecoder.decode("") + thirdSdkErrorMessage);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
            finish();
        }

        @Override
        public void onRewardClick() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            TToast.show(RewardVideoActivity.this, StringDecoder.decode(""));
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            TToast.show(RewardVideoActivity.this, StringDecoder.decode(""));

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            // The close event carries the eCPM saved in preEcpm and a constant 0 as a third
            // property.
            jsonObject.addProperty(StringDecoder.decode(""), preEcpm);
            jsonObject.addProperty(StringDecoder.decode(""), 0);
            MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
            finish();

        }

        @Override
        public void onVideoComplete() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            TToast.show(RewardVideoActivity.this, StringDecoder.decode(""));

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            // Unlike the other events, this one does not call finish(). The page stays open until
            // close or a show failure.
            MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
        }

        @Override
        public void onVideoError() {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            TToast.show(RewardVideoActivity.this, StringDecoder.decode(""));

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {

        }

        @Override
        public void onSkippedVideo() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

        //加载数据
        getExtraInfo();
        // getExtraInfo must run first, because userId from the intent is what the delayed reload
        // passes on.
        getExtraAndLoad();

    }


    private void getExtraInfo() {
        Intent intent = getIntent();
        // With no intent, isPreload stays false and userId stays null.
        if (intent == null) {
            return;
        }
        isPreload = intent.getBooleanExtra(StringDecoder.decode(""), false);
        userId = intent.getStringExtra(StringDecoder.decode(""));
    }

    private void getExtraAndLoad() {

        // Reads the static result of the loader's last load. This activity never loads an ad
        // itself.
        loadSucceeded = RewardVideoLoadManager.loadSuccess;
        if (loadSucceeded) {
            gmRewardAd = RewardVideoLoadManager.mttRewardAd;
            if (loadSucceeded && gmRewardAd != null && gmRewardAd.isReady()) {
                RewardVideoLoadManager.state = 0 ;
                gmRewardAd.setRewardAdListener(rewardedAdListener);

                //进行广告展示
                gmRewardAd.showRewardAd(this);
                String adInfo = StringDecoder.decode("")
                        + gmRewardAd.getAdNetworkPlatformId()
                        + StringDecoder.decode("")
                        + gmRewardAd.getAdNetworkRitId()
                        + StringDecoder.decode("")
                        + gmRewardAd.getPreEcpm();
                Logger.e(StringDecoder.decode(""), adInfo);
                preEcpm = gmRewardAd.getPreEcpm();
                // new Handler() binds to the looper of the thread running onCreate. The Runnable
                // keeps RewardVideoActivity.this after finish() and passes it to loadAd.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(RewardVideoLoadManager.state==0) {
                            RewardVideoLoadManager.userID = userId;
                            // For example, the ad shows at t=0 and state is still 0 at t=10 s, so
                            // the loader's userID is set and a fresh load of AdCode.videoid
                            // starts.
                            RewardVideoLoadManager.loadAd(AdCode.videoid,1,RewardVideoActivity.this);
                        }
                    }
                }, 10000);
            }else{
                Log.d("",StringDecoder.decode("")+loadSucceeded+StringDecoder.decode("")+gmRewardAd+StringDecoder.decode("")+(gmRewardAd!=null&&gmRewardAd.isReady()));
                // A stored error JSON is passed to the game as is and state is reset. Without one,
                // a toast and the generic no-ad event are used instead.
                if (RewardVideoLoadManager.errmsg!=null){
                    MainActivity.jsEvent(AdCode.RewardVideoAd, RewardVideoLoadManager.errmsg.toString());
                    RewardVideoLoadManager.state = 0 ;
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(), StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                    tellGameNoAd();
                }
            }
        }else{
            if (RewardVideoLoadManager.errmsg!=null){
                MainActivity.jsEvent(AdCode.RewardVideoAd, RewardVideoLoadManager.errmsg.toString());
                finish();
            }else {
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                tellGameNoAd();
            }
        }




    }

    /** 没有可展示的广告：告诉游戏并关闭页面 */
    private void tellGameNoAd() {
        // Sends a single-property event and closes the page, so the game always gets an answer
        // when there is nothing to show.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringDecoder.decode(""), StringDecoder.decode(""));
        MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
        finish();
    }

    private String getAdType(int type) {
        // Types 0, 1 and 2 each get their own decoded prefix, and any other value gets the default
        // one. The number is appended in every case, so type 1 gives the second prefix followed by
        // "1".
        switch (type) {
            case 0:
                return StringDecoder.decode("") + type;
            case 1:
                return StringDecoder.decode("") + type;
            case 2:
                return StringDecoder.decode("") + type;
            default:
                return StringDecoder.decode("") + type;
        }
    }

}
