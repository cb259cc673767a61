/*
 * Splash screen that, as written, starts MainActivity straight from onCreate and finishes itself.
 * It also holds two ad-loading paths: fetchSplashAD builds a SplashAD through getSplashAd and
 * fetches it, with or without showing it in splashContainer depending on fetchOnly and fullScreen.
 * loadSplashAd requests a TTSplashAd with a 3000 ms timeout and puts its view in the same
 * container. Error, timeout, skip, countdown end, dismissal, no-fill and ADEvent types -1, 1 and 2
 * all route through goToMainActivity, which starts MainActivity, clears the container and
 * finishes. The stopped flag sends a return from the background straight to the main screen.
 */
package com.garmera.mofashuzi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garmera.mofashuzi.MainActivity;
import com.garmera.mofashuzi.R;
import com.garmera.mofashuzi.adapter.kuaishou.splash.KSSplashAdAdapter;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.util.AdError;

import decoder.StringDecoder;

/**
 * 优量汇的启动页
 */
public class SplashActivity extends Activity implements SplashADZoomOutListener, View.OnClickListener, ADListener {
    private static final String TAG = "SplashActivity";
    private SplashAD splashAd;
    private TTAdNative ttAdNative;
    private FrameLayout splashContainer;
    private boolean useExpressSize = false;
    /**
     * Left null in this class, so getSplashAd passes a fetch delay of 0.
     */
    private Integer fetchDelay;

    private boolean fullScreen = true;
    /**
     * fetchOnly chooses fetching without showing; fullScreen chooses the full-screen variant in
     * fetchSplashAD and decides in getSplashAd whether a developer logo is set.
     */
    private boolean fetchOnly = false;
    private boolean hasLoaded = false;// 广告是否已经加载成功
    private long fetchStartTime = 0;  // 开始拉取广告的时间

    /**
     * Defaults to AdCode.splashid; getExtraInfo replaces it only with a non-empty id from the
     * launching Intent.
     */
    private String codeId = AdCode.splashid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        // Runs right after the container lookup, which it needs because goToMainActivity clears
        // splashContainer; finish() only schedules teardown, so the rest of onCreate still runs.
        goToMainActivity();
        double randomNumber = Math.random();
        if (!(randomNumber < 0.0) && !(randomNumber <= 1.0) && randomNumber < 0.0) {
            KSSplashAdAdapter splashAdAdapter = new KSSplashAdAdapter(SplashActivity.this, AdCode.kuaiappid, AdCode.kuaisplashid, "");
            splashAdAdapter.loadSplash(this.splashContainer);
            splashAdAdapter.setADListener(this);
        }

    }

    /**
     * 拉取开屏广告
     *
     * @param activity       展示广告的activity
     * @param codeId         广告位ID
     * @param adListener     广告状态监听器
     */
    private void fetchSplashAD(Activity activity, String codeId, SplashADListener adListener) {
        // Wall-clock time in milliseconds when this fetch started.
        fetchStartTime = System.currentTimeMillis();
        splashAd = this.getSplashAd(activity, codeId, adListener, fetchDelay);

        // With the defaults (fetchOnly false, fullScreen true) this reaches
        // fetchFullScreenAndShowIn(splashContainer); fetchOnly true loads without passing a
        // container.
        if (fetchOnly) {
            if (fullScreen) {
                splashAd.fetchFullScreenAdOnly();
            } else {
                splashAd.fetchAdOnly();
            }
        } else {
            if (fullScreen) {
                splashAd.fetchFullScreenAndShowIn(splashContainer);
            } else {
                splashAd.fetchAndShowIn(splashContainer);
            }
        }
    }

    /**
     * Protected, so a subclass can override how the SplashAD is built; a null fetchDelay becomes 0
     * before it reaches the constructor.
     */
    protected SplashAD getSplashAd(Activity activity, String posId,
                                   SplashADListener adListener, Integer fetchDelay) {
        SplashAD splashAd = new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
        if (fullScreen) {
            // The developer logo is set only for full-screen ads, read as an int extra from the
            // Intent with 0 when the extra is absent.
            splashAd.setDeveloperLogo(getIntent().getIntExtra(StringDecoder.decode(""), 0));
        }
        return splashAd;
    }

    private String pendingPosId = "";

    /**
     * 获取前一个页面跳过来的额外信息
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        // Without an Intent, codeId and useExpressSize keep their defaults.
        if (null == intent) {
            return;
        }

        String extraCodeId = intent.getStringExtra(StringDecoder.decode(""));
        // An empty or missing extra leaves the current codeId in place.
        if (!TextUtils.isEmpty(extraCodeId)) {
            this.codeId = extraCodeId;
        }

        // Decides whether loadSplashAd sends an express view size; false when the extra is absent.
        useExpressSize = intent.getBooleanExtra(StringDecoder.decode(""), false);

    }

    // 页面停止后再回到前台时直接进入主页
    private boolean stopped;

    @Override
    protected void onResume() {
        // Once onStop has run, coming back to the foreground skips the splash and opens
        // MainActivity.
        if (stopped) {
            goToMainActivity();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onClick(View v) {
    }

    private void loadSplashAd() {

        AdSlot adSlot;
        // The express branch adds UIUtils' screen width in dp and its height as the accepted
        // express view size; both branches accept a 1080x1920 image.
        if (useExpressSize) {
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // The last argument is SPLASH_TIMEOUT_MS (3000 ms); the timeout, error and skip paths
        // below all end in goToMainActivity.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String message) {
                Log.d(StringDecoder.decode(""), String.valueOf(message));
                showToast(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                showToast(StringDecoder.decode(""));
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                // A null ad returns without navigating, so the activity stays on the splash
                // layout.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                final View view = ad.getSplashView();
                //把SplashView 添加到容器中
                if (splashContainer != null && !isFinishing() && view != null) {
                    // Clears the container first so it holds only this splash view.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    // If the view cannot be shown (no container, activity finishing, or no view),
                    // go straight to MainActivity; the interaction listener below is still
                    // attached afterwards.
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Click and show only log and toast; skip and countdown end are the two
                    // interaction events that leave the splash.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        showToast(StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        showToast(StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        showToast(StringDecoder.decode(""));
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        showToast(StringDecoder.decode(""));
                        goToMainActivity();
                    }
                });
                //下载类广告的下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag so the download-started toast appears once, on the
                        // first progress callback, not on every one.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast(StringDecoder.decode(""));
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast(StringDecoder.decode(""));
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast(StringDecoder.decode(""));
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast(StringDecoder.decode(""));
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast(StringDecoder.decode(""));

                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT_MS);
    }

    /**
     * Timeout in milliseconds handed to loadSplashAd.
     */
    private static final int SPLASH_TIMEOUT_MS = 3000;

    /**
     * Can run more than once (onCreate, then an ad callback or onResume); each call starts another
     * MainActivity and calls finish again.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        splashContainer.removeAllViews();
        this.finish();
    }


    private void showToast(String msg) {
        TToast.show(this, msg);
    }

    @Override
    public void onZoomOut() {

    }

    @Override
    public void onZoomOutPlayFinish() {

    }

    @Override
    public boolean isSupportZoomOut() {
        // Reports zoom-out as unsupported; the two zoom-out callbacks above do nothing.
        return false;
    }

    @Override
    public void onADDismissed() {
        String message = String.format(StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), message);
        goToMainActivity();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Logs the SDK's error code and message, then continues to MainActivity so no-fill does
        // not leave the user on the splash.
        String message = String.format(
                StringDecoder.decode(""),
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(StringDecoder.decode(""), message);
        goToMainActivity();
    }

    @Override
    public void onADPresent() {
        String message = String.format(StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""), message);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onADEvent(ADEvent adEvent) {
        // Event types -1, 1 and 2 go to MainActivity; every other type is ignored.
        switch (adEvent.getType()) {
            case -1:
            case 1:
            case 2:
                goToMainActivity();
                break;
            default:
                break;
        }
    }
}
