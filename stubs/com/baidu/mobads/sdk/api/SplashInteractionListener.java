/** Stand-in for the Baidu ad SDK (not served by any registry): callbacks of a splash ad. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String description);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
