/*
 * Requests a full-screen video ad through the supplied TTAdNative and shows it once its video is
 * cached. loadInteractionAd stores the loader, builds an AdSlot and passes a listener to
 * loadFullScreenVideoAd. The load callback keeps the returned ad in mttFullVideoAd and attaches
 * interaction and download listeners, and the cached callback then shows that kept ad on
 * MainActivity.instance. Closing the ad is reported to MainActivity.jsEvent under
 * AdCode.InterRewardVideoAd, while the other callbacks only log. Each call to loadInteractionAd
 * replaces the stored loader, and each load callback replaces the stored ad.
 */
package com.garmera.mofashuzi.sdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmera.mofashuzi.MainActivity;

import decoder.StringDecoder;

/**
 * 插屏工具类
 */
public class InterAdManager {
    private static final String TAG = "InterAdManager";
    //广告相关类
    private TTAdNative mTTAdNative;
    /**
     * Set in onFullScreenVideoAdLoad and read in the cached callback, so showing depends on the
     * load callback having run first; a newer load replaces it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Cleared when a new ad object arrives and set to true once its video is cached.
     */
    private boolean mIsLoaded = false;
    /**
     * Raised on the first in-progress download report and cleared again by onIdle; one flag is
     * shared by every ad this manager loads.
     */
    private boolean mHasShowDownloadActive = false;

    // 广告加载对象、广告位Id、宽高(当前未使用，尺寸固定为500*700)
    public void loadInteractionAd(TTAdNative adNative, String codeId,int width,int height) {
        this.mTTAdNative = adNative;
        // A new slot is built on every call and carries only the code id, the load type and the
        // fixed template size.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId) //广告id
            .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为预加载还是实时加载
            .setExpressViewAcceptedSize(500.0F, 700.0F)//期望的模板广告尺寸
            .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // A failed load is only logged, with the numeric code and the SDK message appended;
            // nothing is sent to MainActivity and no retry is made.
            @Override
            public void onError(int code, String message) {
                String msg = StringDecoder.decode("");
                Log.e(StringDecoder.decode(""), msg + code + ", " + message);
            }
            //视频资源缓存完成的回调(无参数版本)
            @Override
            public void onFullScreenVideoCached() {

            }
            //视频资源缓存完成后直接展示广告
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                String msg = StringDecoder.decode("");
                Log.e(StringDecoder.decode(""), msg);
                mIsLoaded = true;
                // Shows the ad kept from onFullScreenVideoAdLoad rather than the ad parameter, on
                // the activity in MainActivity.instance, with the GAME_GIFT_BONUS scene and a null
                // third argument.
                mttFullVideoAd.showFullScreenVideoAd(
                        MainActivity.instance,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                        null);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String msg = StringDecoder.decode("");
                Log.e(StringDecoder.decode(""), msg);
                // Keeping the ad in the field lets the later cached callback find it; the
                // listeners below are attached before the video is shown.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    //广告关闭时触发
                    @Override
                    public void onAdClose() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        // Closing is the only interaction forwarded to the page side; show, bar
                        // click, completion and skip only write log lines.
                        MainActivity.jsEvent(AdCode.InterRewardVideoAd,
                            StringDecoder.decode(""));
                    }
                    //视频播放结束的回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    //视频被跳过的回调
                    @Override
                    public void onSkippedVideo() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });
                // Download callbacks log byte counts and file and app names; only onDownloadActive
                // and onIdle change mHasShowDownloadActive.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    //下载进行中的回调
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
                        // The check makes the flag change once per active download period, until
                        // onIdle clears it.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }
                    //下载暂停的回调
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
                    }
                    //下载失败的回调
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
                    }
                    //下载完成的回调
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("", StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
                    }
                    //安装完成的回调
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("", StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
                    }
                    //重置下载状态
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }
                });
            }
        });
    }
}
