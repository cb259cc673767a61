/** Stand-in for the Baidu ad SDK (not served by any registry): loadAndShow posts load and cache, puts an empty view in the container, then posts present and dismissed; an empty ad place id posts a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
    }

    /**
     * Shows an empty view and dismisses it at once, while Baidu's splash stays until skipped or
     * timed out.
     */
    public void loadAndShow(final ViewGroup container) {
        if (TextUtils.isEmpty(adPlaceId)) {
            handler.post(() -> listener.onAdFailed("ad place id is empty"));
            return;
        }
        handler.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            container.addView(new View(context));
            listener.onAdPresent();
        });
        handler.post(listener::onAdDismissed);
    }
}
