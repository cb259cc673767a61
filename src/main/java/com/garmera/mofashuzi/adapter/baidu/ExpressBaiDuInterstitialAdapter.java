/*
 * Loads a Baidu express interstitial ad for an activity and shows it once the SDK reports its
 * media cached. loadAd builds the load and download-window listeners, creates the ad with the
 * application context, sets a bid floor and starts loading. The cache-success callback then calls
 * showAd, which displays the ad on the activity stored by loadAd. Cache failure is logged and
 * shown as a toast, and every other callback only logs. The activity and ad fields are shared
 * between loadAd, the callbacks and showAd, so a new loadAd call replaces both.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.garmera.mofashuzi.sdk.AdCode;

import iacebed.iacebed_2;

public class ExpressBaiDuInterstitialAdapter {
    private static final String TAG = "";
    EditText apidEditText;
    Button showButton;
    ExpressInterstitialAd expressInterstitialAd;
    Activity activity;

    /**
     * Kept as fields so the listener objects stay referenced for as long as the ad object that
     * uses them.
     */
    ExpressInterstitialListener mExpressInterstitialListener;

    ExpressInterstitialAd.InterAdDownloadWindowListener adDownloadListener;

    /**
     * Must run before showAd, because it assigns both the activity and the ad object that showAd
     * reads.
     */
    public void loadAd(Activity activity) {

        this.activity = activity;

        /**
         * 插屏广告加载事件回调接口对象
         */
        mExpressInterstitialListener = new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                Log.e(TAG, iacebed_2.iacebed(""));
                if (null != expressInterstitialAd) {
                    // Appends the eCPM level reported for the loaded ad to the log.
                    Log.e(TAG, iacebed_2.iacebed("") + expressInterstitialAd.getECPMLevel());
                }
            }

            @Override
            public void onAdCacheSuccess() {
                Log.e(TAG, iacebed_2.iacebed(""));
                // Display waits for cache success rather than onADLoaded, so the ad is shown only
                // after its media is cached.
                showAd();
            }

            @Override
            public void onAdCacheFailed() {
                String msg = iacebed_2.iacebed("");
                Log.e(TAG, msg);
                // The toast uses the activity passed to loadAd, which this callback captures.
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdFailed(int errorCode, String s) {
                // Both failure callbacks log the SDK message followed by the numeric error code
                // and do not retry.
                Log.e(TAG, iacebed_2.iacebed("") + s + iacebed_2.iacebed("") + errorCode);
            }

            @Override
            public void onNoAd(int errorCode, String s) {
                Log.e(TAG, iacebed_2.iacebed("") + s + iacebed_2.iacebed("") + errorCode);
            }

            @Override
            public void onLpClosed() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADExposed() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADExposureFailed() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onVideoDownloadSuccess() {}
            @Override
            public void onVideoDownloadFailed() {}

        };
        /**
         * 广告下载类广告下载弹窗相关事件监听
         */
        adDownloadListener = new ExpressInterstitialAd.InterAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowShow() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void adDownloadWindowClose() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADPrivacyClick() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADPrivacyClose() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADPermissionShow() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }

            @Override
            public void onADPermissionClose() {
                Log.e(TAG, iacebed_2.iacebed(""));
            }
        };
        // 自定义参数（构建后未设置到广告对象上）
        new RequestParameters.Builder()
                .addExtra("", "1")
                .addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""))
                .addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed("") + System.currentTimeMillis())
                .addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""))
                .build();

        //广告位id
        String apid = AdCode.baidu_interactionid;

        // 初始化插屏广告对象
        expressInterstitialAd = new ExpressInterstitialAd(activity.getApplicationContext(), apid);

        // 设置加载监听器
        expressInterstitialAd.setLoadListener(mExpressInterstitialListener);

        // 设置下载类广告下载状态监听
        expressInterstitialAd.setDownloadListener(adDownloadListener);

        // The bid floor of 100 is set before load() so it applies to this request.
        expressInterstitialAd.setBidFloor(100);
        // 加载广告
        expressInterstitialAd.load();

    }


    /**
     * Called automatically on cache success and also public. If loadAd has not created the ad yet,
     * a toast is shown instead of the ad.
     */
    public void showAd() {
        if (null != expressInterstitialAd) {
            expressInterstitialAd.show(activity);
        } else {
            Toast.makeText(activity, iacebed_2.iacebed(""), Toast.LENGTH_LONG).show();
        }
    }


}
