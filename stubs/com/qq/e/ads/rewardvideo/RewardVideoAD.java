/** Stand-in for the Tencent GDT ad SDK (not served by any registry): reward video; a load posts load and cached, show posts show, expose, reward, complete, close. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(4001, "reward video position id is empty"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Fixed values here and below; the real SDK reports the loaded ad's figures.
     */
    public int getVideoDuration() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return 0;
    }

    /**
     * Plays nothing and always rewards, with an empty map, unlike the real SDK.
     */
    public void showAD() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(() -> listener.onReward(new HashMap<>()));
        handler.post(listener::onVideoComplete);
        handler.post(listener::onADClose);
    }
}
