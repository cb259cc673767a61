/** Stand-in for the Tencent GDT ad SDK (not served by any registry): splash ad callbacks with zoom-out. */
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
