/** Stand-in for the Baidu ad SDK (not served by any registry): load posts loaded and cached (or a failure for an empty ad place id); show posts exposed then close. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    public static final int ERROR_EMPTY_AD_PLACE_ID = 1010001;

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPrivacyClose();

        void onADPermissionShow();

        void onADPermissionClose();
    }

    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
    }

    public void setBidFloor(int bidFloor) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void load() {
        final ExpressInterstitialListener l = listener;
        if (TextUtils.isEmpty(adPlaceId)) {
            if (l != null) {
                handler.post(() -> l.onAdFailed(ERROR_EMPTY_AD_PLACE_ID, "ad place id is empty"));
            }
            return;
        }
        handler.post(() -> {
            ready = true;
            if (l != null) {
                l.onADLoaded();
                l.onAdCacheSuccess();
            }
        });
    }

    /**
     * Nothing is displayed: exposed and close are posted at once, while Baidu's SDK shows the ad
     * and reports close when the user dismisses it.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ExpressInterstitialListener l = listener;
        if (l != null) {
            handler.post(l::onADExposed);
            handler.post(l::onAdClose);
        }
    }
}
