/*
 * Loads one Kuaishou interstitial ad for the slot id in AdCode.kuaiinteraction_code1 and shows it
 * as soon as it arrives. requestInterstitialAd stores the activity and clears any earlier ad, then
 * starts the load. The load listener keeps the first ad of the returned list and calls
 * showInterstitialAd with sound enabled. That method attaches an interaction listener that only
 * writes to the log, then shows the ad on the stored activity. Load errors appear as a toast and
 * in the log, and no result is passed back to the caller.
 */
package com.garmera.mofashuzi.adapter.kuaishou.interstitial;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.garmera.mofashuzi.sdk.AdCode;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import iacebed.iacebed_2;

import java.util.List;

public class KSInterstitialAdAdapter {
    private static final String TAG = "TestInterstitialAd";
    /**
     * Holds the ad from the latest successful load and is reset to null at the start of each
     * request.
     */
    private KsInterstitialAd mKsInterstitialAd;
    private Activity mActivity;
    public void requestInterstitialAd(Activity activity) {
        mActivity = activity;
        mKsInterstitialAd = null;
        // Long.parseLong throws NumberFormatException if the slot id string is not a plain decimal
        // number, and it does so before any load starts.
        KsScene scene = new KsScene.Builder(Long.parseLong(AdCode.kuaiinteraction_code1)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The code and message are appended straight after the text with no separator, so
                // code 5 with msg "x" adds "5x".
                Toast.makeText(mActivity,iacebed_2.iacebed("")+code+msg,Toast.LENGTH_SHORT).show();
                Log.d(iacebed_2.iacebed(""),iacebed_2.iacebed("")+code+msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed("") + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // A null or empty list is ignored, so nothing is shown and no error is reported.
                // When several ads arrive, only the first is used.
                if (list!=null && list.size() > 0){
                    mKsInterstitialAd=list.get(0);
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    showInterstitialAd(config);
                }
            }
        });
    }
    /**
     * Called from the load callback right after mKsInterstitialAd is set; the null check handles a
     * call made before any ad has loaded.
     */
    private void showInterstitialAd(KsVideoPlayConfig videoPlayConfig){
        if (mKsInterstitialAd != null){
            // The listener is set before showInterstitialAd so that events from this display reach
            // it; every callback here only logs.
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onAdShow() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onAdClosed() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onPageDismiss() {
                    Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onVideoPlayStart() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }

                @Override
                public void onSkippedAd() {
                    Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                }
            });
            // Shows the ad over the activity stored by requestInterstitialAd, using the given play
            // config.
            mKsInterstitialAd.showInterstitialAd(mActivity,videoPlayConfig);
        }else {
            Log.d(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        }
    }
}
