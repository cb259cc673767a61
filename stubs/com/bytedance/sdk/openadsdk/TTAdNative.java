/** Stand-in for the Pangle ad SDK (not served by any registry): ad loader answering on the main looper with one ad, or an error for an empty code id. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    static final int ERROR_EMPTY_CODE_ID = 40006;
    static final String MESSAGE_EMPTY_CODE_ID = "code id is empty";

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Here the splash ad loads at once with no network request and the timeout is ignored, unlike
     * the real Pangle SDK, which fetches the ad and can time out.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_EMPTY_CODE_ID, MESSAGE_EMPTY_CODE_ID);
                }
            });
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    /**
     * The video loads at once here with no network request, unlike the real Pangle SDK.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_EMPTY_CODE_ID, MESSAGE_EMPTY_CODE_ID);
                }
            });
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ad);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoCached();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(AdSlot adSlot, final NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_EMPTY_CODE_ID, MESSAGE_EMPTY_CODE_ID);
                }
            });
            return;
        }
        final TTNativeExpressAd ad = new TTNativeExpressAd(context, adSlot);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(ad));
            }
        });
    }
}
