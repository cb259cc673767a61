/** Stand-in for the Tencent GDT ad SDK (not served by any registry): splash ad; loads answer on the main looper, showing adds an empty view and posts present, exposure, dismissed. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDeveloperLogo(int logo) {
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchFullScreenAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        fetch(container);
    }

    private void fetch(final ViewGroup container) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "splash position id is empty"));
                return;
            }
            // Reports an ad that never expires; the real SDK gives the ad's own expiry time.
            listener.onADLoaded(Long.MAX_VALUE);
            // With a container, an empty view is added and dismissed at once.
            if (container != null) {
                container.addView(new View(context));
                handler.post(listener::onADPresent);
                handler.post(listener::onADExposure);
                handler.post(listener::onADDismissed);
            }
        });
    }
}
