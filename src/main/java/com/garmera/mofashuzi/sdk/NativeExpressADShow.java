/*
 * Loads one native express ad through the Tencent ad SDK and places the rendered view at the
 * bottom of a container supplied by the caller. onCreate stores the activity in a static field,
 * builds the NativeExpressAD with this object as its listener, and starts loading. The SDK then
 * calls back into onADLoaded, which swaps any previous ad view out of mAdContainer, renders the
 * new one and sizes it from the screen width. The other listener callbacks and the video media
 * listener only write log lines, and some of those lines include the player's state from
 * getVideoInfo.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.garmera.mofashuzi.MainActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import iacebed.iacebed_2;

import java.util.List;

public class NativeExpressADShow implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "";

    /**
     * Static, so every instance shares the activity given to the most recent onCreate call; loadAd
     * and the layout helpers read the intent, window and display from it.
     */
    private static Activity activity;
    private NativeExpressAD mNativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * The caller must assign this container before the load callback arrives, because onADLoaded
     * removes views from it and adds views to it without checking for null.
     */
    public FrameLayout mAdContainer;
    
    public void onCreate(Activity activity) {
        NativeExpressADShow.activity = activity;
        String posId = AdCode.tenginfo_code;
        // The ad size is fixed at 400 x 300 dp, and the position id comes from
        // AdCode.tenginfo_code.
        mNativeExpressAD = new NativeExpressAD(activity,getMyADSize(),posId, this);
        loadAd();
    }

    /**
     * 广告尺寸（单位是 dp）
     */
    private ADSize getMyADSize() {
        int width = 400;
        int height = 300;
        return new ADSize(width, height);
    }


    private void loadAd() {
        // The video options come from the extras of the stored activity's intent; when
        // getVideoOption returns null, the SDK's own video settings stay in place.
        VideoOption videoOption=getVideoOption(activity.getIntent());
        if(videoOption !=null){
            mNativeExpressAD.setVideoOption(videoOption);
        }
        // 设置视频可播放的最小时长
        mNativeExpressAD.setMinVideoDuration(0);
        // 设置视频可播放的最大时长
        mNativeExpressAD.setMaxVideoDuration(0);
        // Requests a single ad, so onADLoaded only expects a list of that size.
        mNativeExpressAD.loadAD(1);
    }

    /**
     * 获得视频需要的配置
     */
    public static VideoOption getVideoOption(Intent intent) {
        // With no intent, no option is built and the caller leaves the SDK defaults alone.
        if (intent == null) {
            return null;
        }
        VideoOption option = null;
        // A true value for this boolean extra skips building options entirely and returns null.
        if (!intent.getBooleanExtra(iacebed_2.iacebed(""), false)) {
            VideoOption.Builder builder = new VideoOption.Builder();
            // When the extras are missing, the defaults are autoplay policy 1, muted autoplay true
            // and a detail page that is not muted.
            builder.setAutoPlayPolicy(intent.getIntExtra(iacebed_2.iacebed(""),//设置视频自动播放的时机
                    1));
            builder.setAutoPlayMuted(intent.getBooleanExtra(iacebed_2.iacebed(""), true));//设置自动播放视频时，是否处于静音状态，默认静音
            builder.setDetailPageMuted(intent.getBooleanExtra(iacebed_2.iacebed(""), false));//设置视频进入详情页时是否处于静音状态，默认不静音
            option = builder.build();
        }
        return option;
    }

    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            // Builds one string from the player's state, duration and current position, separated
            // by commas and ending in a closing brace; with no player bound, it returns null.
            return iacebed_2.iacebed("") + videoPlayer.getVideoState() + ","
                    + iacebed_2.iacebed("") + videoPlayer.getDuration() + ","
                    + iacebed_2.iacebed("") + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    private void destroyAd() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();// 释放老的广告
        }
    }

    @Override
    public void onNoAD(AdError error) {
        String noAd = String.format(iacebed_2.iacebed(""), error.getErrorCode(), error.getErrorMsg());
        Log.i(iacebed_2.iacebed(""), noAd);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        String loadedMessage = iacebed_2.iacebed("") + adList.size();
        Log.i(iacebed_2.iacebed(""), loadedMessage);
        // The previous ad view, if there is one, is detached from the container and destroyed
        // before the new one replaces it, so repeated loads never stack views.
        if (nativeExpressADView != null) {
            mAdContainer.removeView(nativeExpressADView);
            nativeExpressADView.destroy();// 释放老的广告
        }

        // Uses only the first ad in the list; an empty list would make get(0) throw.
        nativeExpressADView = adList.get(0);
        nativeExpressADView.getBoundData().getAdPatternType();
        nativeExpressADView.setMediaListener(mediaListener);
        nativeExpressADView.render();

        // Published through a static field on MainActivity, so other code can reach the ad view
        // that is currently shown.
        MainActivity.currentBannerView = nativeExpressADView;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // The view fills the screen width and sits at the bottom with a 125 px bottom margin and a
        // -25 px left margin, which moves it slightly left of the container edge.
        FrameLayout.LayoutParams params = getUnifiedBannerLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = 125;
        params.leftMargin = -25;
        nativeExpressADView.setLayoutParams(params);

        mAdContainer.getChildCount();
        mAdContainer.addView(nativeExpressADView);
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The height is the width divided by 1.4 and rounded; for example, a 1080 px wide screen
        // gives round(771.43) = 771 px.
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 1.4f));
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
    }



    /**
     * Each video callback logs its event, and init, start, pause and complete also log the player
     * details from getVideoInfo.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView adView) {
            String videoInfo = iacebed_2.iacebed("") + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class));
            Log.i(iacebed_2.iacebed(""), videoInfo);
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {//播放器开始缓冲视频时回调此方法
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long l) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            String videoInfo = iacebed_2.iacebed("") + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class));
            Log.i(iacebed_2.iacebed(""), videoInfo);
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            String videoInfo = iacebed_2.iacebed("") + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class));
            Log.i(iacebed_2.iacebed(""), videoInfo);
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            String videoInfo = iacebed_2.iacebed("") + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class));
            Log.i(iacebed_2.iacebed(""), videoInfo);
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        /**
         * 关闭广告详情页时回调此方法
         */
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

}
