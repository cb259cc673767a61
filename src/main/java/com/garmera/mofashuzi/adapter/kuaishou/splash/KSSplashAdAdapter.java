/*
 * Loads one splash-screen ad from KsAdSDK for the position id and puts its view into the caller's
 * container. Every way the splash can finish funnels into notifyEnd: a load error, a missing ad, a
 * show error, the natural end or a skip. notifyEnd sends an ADEvent to the listener set through
 * setADListener. Clicks, the show start and request results are only logged. The listener must be
 * set before the first finishing callback, or that end event is lost.
 */
package com.garmera.mofashuzi.adapter.kuaishou.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;

import iacebed.iacebed_2;

public class KSSplashAdAdapter {
    private final Activity mActivity;
    private final String mPosId;
    private ADListener mADListener;

    public KSSplashAdAdapter(Activity activity, String appId, String posId, String extra) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setADListener(ADListener mADListener) {
        this.mADListener = mADListener;
    }

    public void loadSplash(final ViewGroup container) {
        // An empty position id becomes 0, while a non-numeric one makes parseLong throw
        // NumberFormatException out of loadSplash.
        long posId = TextUtils.isEmpty(mPosId) ? 0 : Long.parseLong(mPosId);
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + code + msg);
                // A load error ends the splash at once, so the caller is not left waiting.
                notifyEnd();
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // A null ad is handled like a load error.
                if (splashScreenAd == null) {
                    notifyEnd();
                    return;
                }
                // The ad view is built for mActivity. The listener below only logs clicks and the
                // show start, and ends the splash on a show error, the end or a skip.
                View view = splashScreenAd.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed("") + code + msg);
                        notifyEnd();
                    }

                    @Override
                    public void onAdShowEnd() {
                        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                        notifyEnd();
                    }

                    @Override
                    public void onAdShowStart() {
                        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                        notifyEnd();
                    }
                });
                // Clearing the container first leaves the ad view as its only child.
                container.removeAllViews();
                container.addView(view);
            }
        });
    }

    /**
     * Every finishing callback comes here, and each call sends a new event; when no listener is
     * set, nothing is sent.
     */
    private void notifyEnd() {
        if (mADListener != null) {
            mADListener.onADEvent(new ADEvent(2));
        }
    }
}
