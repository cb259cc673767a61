/** Stand-in for the Kuaishou ad SDK (not served by any registry): loads answer later on the main looper with one ad, or an error for an empty position id. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int ERROR_EMPTY_POS_ID = 40003;
    public static final String MSG_EMPTY_POS_ID = "position id is empty";

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No request is made here: a positive position id always yields one fresh ad on the main
     * looper, whereas the real SDK fetches ads from its server.
     */
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        if (scene.posId <= 0) {
            handler.post(() -> listener.onError(ERROR_EMPTY_POS_ID, MSG_EMPTY_POS_ID));
            return;
        }
        final List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd());
        handler.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        if (scene.posId <= 0) {
            handler.post(() -> listener.onError(ERROR_EMPTY_POS_ID, MSG_EMPTY_POS_ID));
            return;
        }
        final List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        handler.post(() -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (scene.posId <= 0) {
            handler.post(() -> listener.onError(ERROR_EMPTY_POS_ID, MSG_EMPTY_POS_ID));
            return;
        }
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
