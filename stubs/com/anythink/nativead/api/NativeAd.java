/** Stand-in for the TopOn ad SDK (not served by any registry): one loaded native ad, rendered as a plain empty view. */
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo adInfo;
    private ATNativeEventListener listener;
    private boolean destroyed;

    public NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * Always true in this stub, while in TopOn it depends on the loaded ad.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(new View(view.getContext()));
    }

    public void prepare(final ATNativeAdView view, View selfRenderView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onAdImpressed(view, adInfo);
                }
            }
        });
    }

    public void destory() {
        destroyed = true;
        listener = null;
    }
}
