/** Stand-in for the GroMore mediation ad SDK (not served by any registry): the request parameters of an interstitial-full load, kept as given. */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotInterstitialFull {
    private final GMAdSlotBaiduOption baiduOption;
    private final GMAdSlotGDTOption gdtOption;
    private final int imageWidth;
    private final int imageHeight;
    private final float volume;
    private final String userID;
    private final Map<String, String> customData;
    private final String rewardName;
    private final int rewardAmount;
    private final int orientation;

    private GMAdSlotInterstitialFull(Builder builder) {
        baiduOption = builder.baiduOption;
        gdtOption = builder.gdtOption;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        volume = builder.volume;
        userID = builder.userID;
        customData = builder.customData;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        orientation = builder.orientation;
    }

    public static class Builder {
        private GMAdSlotBaiduOption baiduOption;
        private GMAdSlotGDTOption gdtOption;
        private int imageWidth;
        private int imageHeight;
        private float volume;
        private String userID;
        private Map<String, String> customData;
        private String rewardName;
        private int rewardAmount;
        private int orientation;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(this);
        }
    }
}
