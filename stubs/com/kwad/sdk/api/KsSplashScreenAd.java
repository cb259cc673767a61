/** Stand-in for the Kuaishou ad SDK (not served by any registry): a loaded splash; its view is an empty view, handing it out posts show start and show end. */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    private boolean shown;

    KsSplashScreenAd() {
    }

    /**
     * Gives an empty view and ends at once; the real view shows the ad.
     */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        if (!shown && listener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(listener::onAdShowStart);
            handler.post(listener::onAdShowEnd);
        }
        shown = true;
        return view;
    }
}
