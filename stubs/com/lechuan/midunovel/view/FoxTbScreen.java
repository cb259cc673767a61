/** Stand-in for the Tuia ad SDK (not served by any registry): loads one interstitial and shows it as a dialog holding a plain view; closing it reports the close. */
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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

    /**
     * userId is ignored and no request is made; the dialog holds an empty view where the real SDK
     * shows the ad.
     */
    public void loadAd(int slotId, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (slotId <= 0) {
                    listener.onFailedToReceiveAd();
                    listener.onLoadFailed();
                    return;
                }
                listener.onReceiveAd();
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(new View(activity));
                dialog.setOnDismissListener(d -> {
                    listener.onCloseClick();
                    listener.onAdActivityClose("");
                });
                dialog.show();
                listener.onAdExposure();
            }
        });
    }
}
