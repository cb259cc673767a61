/** Stand-in for the Baidu ad SDK (not served by any registry): callbacks of an express interstitial ad. */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onLpClosed();

    void onAdClose();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
