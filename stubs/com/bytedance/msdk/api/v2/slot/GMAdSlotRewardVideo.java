/** Stand-in for the GroMore mediation ad SDK (not served by any registry): the request parameters of a reward video load; only the custom data is kept. */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {
    private final Map<String, String> customData;

    private GMAdSlotRewardVideo(Builder builder) {
        customData = builder.customData;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    /**
     * Only setCustomData is stored in this stub; the other setters ignore their argument, while
     * GroMore's slot keeps them all for the request.
     */
    public static class Builder {
        private Map<String, String> customData;

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
