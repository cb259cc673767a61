/*
 * A full-screen activity that loads one reward video ad from the Tencent SDK, shows it as soon as
 * it loads, and reports its progress to MainActivity.jsEvent as small JSON strings under
 * AdCode.RewardVideoAd. onCreate reads the launch extras first, so userId is available when the
 * server-side verification options are built. It then creates the ad with an inline listener,
 * attaches those options and starts loading. From then on the listener drives everything: load
 * triggers showAD, and the show, reward, completion, close and error callbacks each send an event.
 * Close and error both finish the activity.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.R;
import com.garmera.mofashuzi.sdk.util.DownloadConfirmHelper;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import iacebed.iacebed_2;

import java.util.Map;

/**
 * 激励视频广告
 */
public class QQExpressRewardVideoActivity extends Activity {

    private static final String TAG = "QQExpressRewardVideoActivity";

    private boolean adLoaded = false;
    private boolean videoCached = false;
    private EditText positionIdInput;
    private RewardVideoAD rewardVideoAD;
    /**
     * Passed to the server-side verification options; it stays null when the intent has no such
     * extra.
     */
    private String userId; // 服务端验证用的用户标识

    private int extraIntValue;
    private String extraInfo;
    private String adPositionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        positionIdInput = findViewById(R.id.position_id);
        // The ad position is always AdCode.tengvideoid.
        adPositionId = AdCode.tengvideoid;

        // This must run before the options are built, because the options read userId.
        getExtraInfo();
        initAdManager(adPositionId);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setCustomData(iacebed_2.iacebed(""))
                        .setUserId(userId).build();
        // The options are attached before loadAD, so the load request already carries the user id
        // and the custom data.
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.loadAD();
        adLoaded = false;
        videoCached = false;
    }


    // 获取跳转参数。
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        userId = intent.getStringExtra(iacebed_2.iacebed(""));
        // When the extra is missing, the value defaults to 1; if the intent itself is null, the
        // method returns early and the field stays 0.
        extraIntValue = intent.getIntExtra(iacebed_2.iacebed(""), 1);
        extraInfo = intent.getStringExtra(iacebed_2.iacebed(""));
    }

    // 实例化激励视频广告
    private void initAdManager(String adPositionId) {
        rewardVideoAD =
                new RewardVideoAD(
                        this, adPositionId,
                        new RewardVideoADListener() {
                            @Override
                            public void onADLoad() {
                                // Set just before the check below, so the check only fails if
                                // rewardVideoAD is still null.
                                adLoaded = true;
                                String msg = iacebed_2.iacebed("") + rewardVideoAD.getVideoDuration();
                                msg += iacebed_2.iacebed("") + rewardVideoAD.getECPMLevel();
                                Log.i(TAG, msg);
                                // 加载完成后直接展示广告
                                if (rewardVideoAD != null && adLoaded) {
                                    rewardVideoAD.showAD();
                                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                                        // The custom download confirmation listener is attached
                                        // after showAD, and only when
                                        // DownloadConfirmHelper.USE_CUSTOM_DIALOG is true.
                                        rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                                    }
                                } else {
                                    showToast(iacebed_2.iacebed(""));
                                }
                            }

                            @Override
                            public void onVideoCached() {
                                videoCached = true;
                                Log.i(TAG, iacebed_2.iacebed(""));
                            }

                            @Override
                            public void onADShow() {
                                Log.i(TAG, iacebed_2.iacebed(""));

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                                // Each JSON event holds one property, which the receiving
                                // JavaScript side can use to tell show, reward, completion, close
                                // and error apart.
                                MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
                            }

                            @Override
                            public void onADExpose() {
                                Log.i(TAG, iacebed_2.iacebed(""));
                            }

                            @Override
                            public void onReward(Map<String, Object> map) {
                                // Reads a transaction id from the reward map for the log; if the
                                // key is absent, the log shows null.
                                Object transId = map.get(iacebed_2.iacebed(""));
                                Log.i(TAG, iacebed_2.iacebed("") + transId);

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                                MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
                            }

                            @Override
                            public void onADClick() {
                                Log.i(TAG, iacebed_2.iacebed(""));
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i(TAG, iacebed_2.iacebed(""));

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));

                                Log.e(TAG, iacebed_2.iacebed("") + jsonObject.toString());

                                MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());

                            }

                            @Override
                            public void onADClose() {
                                Log.i(TAG, iacebed_2.iacebed(""));

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                                // getECPM returns a boxed Integer, and Gson's addProperty accepts
                                // it as a Number, so the close event also carries the ad's eCPM.
                                Integer ecpm = rewardVideoAD.getECPM(); // 获取广告的ECPM
                                jsonObject.addProperty(iacebed_2.iacebed(""), ecpm);
                                MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());

                                // Closing the ad ends the activity, which returns control to the
                                // screen that launched it.
                                finish();
                            }

                            @Override
                            public void onError(AdError adError) {
                                // The failure is shown to the user as a toast, logged with its
                                // code and message, and reported as an event before the activity
                                // finishes.
                                showToast(iacebed_2.iacebed("") + adError.getErrorMsg());
                                String msg = iacebed_2.iacebed("") + adError.getErrorCode()
                                        + iacebed_2.iacebed("") + adError.getErrorMsg();
                                Log.i(
                                        TAG,
                                        msg);

                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                                MainActivity.jsEvent(AdCode.RewardVideoAd, jsonObject.toString());
                                finish();
                            }
                        });
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private String getPosID() {
        // Reads the position id from the layout's text field; onCreate uses AdCode.tengvideoid
        // instead.
        return positionIdInput.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
