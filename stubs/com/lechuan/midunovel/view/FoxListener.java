/** Stand-in for the Tuia ad SDK (not served by any registry): interstitial load, show, click and close callbacks. */
package com.lechuan.midunovel.view;

public interface FoxListener {
    void onLoadFailed();

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onAdClick();

    void onAdExposure();

    void onCloseClick();

    void onAdActivityClose(String from);
}
