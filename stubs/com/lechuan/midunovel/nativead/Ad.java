/** Stand-in for the Tuia ad SDK (not served by any registry): loads and shows one native interstitial; the back key closes it. */
package com.lechuan.midunovel.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

public class Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String slotId;
    private AdCallBack callBack;
    private boolean showing;

    /**
     * Only the slot id is kept; the other arguments are ignored.
     */
    public Ad(String appKey, String slotId, String userId, String deviceId) {
        this.slotId = slotId;
    }

    public void init(Activity activity, ViewGroup container, int type, AdCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * No request and no ad screen: a non-empty slot id always succeeds, and isReward is ignored.
     */
    public void loadAd(Activity activity, boolean isReward) {
        if (slotId == null || slotId.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onFailedToReceiveAd();
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReceiveAd();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                showing = true;
                if (callBack != null) {
                    callBack.onActivityShow();
                }
            }
        });
    }

    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !showing) {
            return false;
        }
        showing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onActivityClose();
                }
            }
        });
        return true;
    }
}
