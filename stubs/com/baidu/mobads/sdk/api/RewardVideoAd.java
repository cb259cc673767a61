/** Stand-in for the Baidu ad SDK (not served by any registry): load posts loaded and video cached (or a failure for an empty ad place id); show posts show, reward, completion and close. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onAdClose(float playScale);
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        if (TextUtils.isEmpty(adPlaceId)) {
            handler.post(() -> listener.onAdFailed("ad place id is empty"));
            return;
        }
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /**
     * Nothing plays: show, reward verify, completion and close (play scale 1) are posted at once,
     * while Baidu's SDK sends them as the video plays.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(listener::onAdShow);
        handler.post(() -> listener.onRewardVerify(true));
        handler.post(listener::playCompletion);
        handler.post(() -> listener.onAdClose(1f));
    }
}
