/** Stand-in for the GroMore mediation ad SDK (not served by any registry): an interstitial-full ad; load and show answer on the main looper, with no ad network behind them. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.ArrayList;
import java.util.List;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMInterstitialFullAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The load always succeeds here for any non-empty unit id, with no request sent, while the
     * real GroMore SDK fetches an ad over the network and can report a load failure for other
     * reasons.
     */
    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        loaded = false;
        shown = false;
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        callback.onInterstitialFullLoadFail(new AdError(AdError.ERROR_CODE_AD_UNIT_ID_EMPTY, "ad unit id is empty"));
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loaded = true;
                    callback.onInterstitialFullAdLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onInterstitialFullCached();
                }
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is put on screen in this stub; show, video complete and close are only posted in turn,
     * whereas the real SDK opens the ad and closes when the user dismisses it.
     */
    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onInterstitialFullShowFail(new AdError(AdError.ERROR_CODE_AD_NOT_READY, "ad is not loaded"));
                    }
                });
            }
            return;
        }
        shown = true;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialFullShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return loaded ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    public List<GMAdEcpmInfo> getCacheList() {
        List<GMAdEcpmInfo> list = new ArrayList<>();
        if (isReady()) {
            list.add(new GMAdEcpmInfo(adUnitId));
        }
        return list;
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
