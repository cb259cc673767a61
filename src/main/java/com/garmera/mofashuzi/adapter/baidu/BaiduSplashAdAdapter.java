/*
 * Loads and shows a Baidu splash ad in a container supplied by the caller, and reports the end of
 * the splash to an ADListener the caller registers. Call setADListener before fetchSplashAD. Four
 * callbacks forward the same ADEvent(2) without a null check: dismissal, failure, cache failure
 * and landing-page close. Presentation, click, load and cache success are only logged. The
 * SplashAd created by each fetch is kept in a field once loadAndShow has started it.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.garmera.mofashuzi.sdk.AdCode;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;

import iacebed.iacebed_2;

public class BaiduSplashAdAdapter {
    private static final String TAG = "RSplashActivity";
    private TextView mSplashHolder;
    private FrameLayout mSplashContainer;

    private Context context;

    /**
     * Receives every terminating callback's event; if it is still null when one fires, the call
     * throws a NullPointerException.
     */
    private ADListener mADListener;

    public void setADListener(ADListener mADListener) {
        this.mADListener = mADListener;
    }


    /**
     * Stores the context, builds the callback object and request, then creates the ad and starts
     * it in container; each call replaces the previous splashAd.
     */
    public void fetchSplashAD(Context context, FrameLayout container) {
        this.context = context;

        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                // All four terminating callbacks send an identical event, so the listener cannot
                // tell a dismissal from a failure by the event alone.
                mADListener.onADEvent(new ADEvent(2));
            }

            @Override
            public void onAdPresent() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            @Override
            public void onAdFailed(String description) {
                Log.i(iacebed_2.iacebed(""), "" + description);
                mADListener.onADEvent(new ADEvent(2));
            }

            @Override
            public void onAdClick() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            @Override
            public void onLpClosed() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                mADListener.onADEvent(new ADEvent(2));
            }

            @Override
            public void onADLoaded() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
            }

            @Override
            public void onAdCacheFailed() {
                Log.i(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
                mADListener.onADEvent(new ADEvent(2));
            }
        };


        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        builder.addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        builder.addExtra(iacebed_2.iacebed(""), iacebed_2.iacebed(""));
        // The requested size is fixed at 1080 by 1920 whatever the container's actual size.
        builder.setWidth(1080).setHeight(1920);

        splashAd = new SplashAd(context, AdCode.baidu_Splashid, builder.build(), listener);
        // The bid floor must be set before loadAndShow, which both fetches the ad and displays it
        // in container.
        splashAd.setBidFloor(100);
        splashAd.loadAndShow(container);
    }

    //保存是否需要立即跳转
    private boolean canJumpImmediately = false;


    private SplashAd splashAd;

}
