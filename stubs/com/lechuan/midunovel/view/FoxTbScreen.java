/** Stand-in for the Tuia ad SDK (not served by any registry): loads and shows one interstitial, answering on the main looper. */
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FoxTbScreen {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private FoxListener listener;

    public FoxTbScreen(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        if (slotId <= 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailedToReceiveAd();
                        listener.onLoadFailed();
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExposure();
                }
            }
        });
    }
}
