/** Stand-in for the GroMore mediation ad SDK (not served by any registry): the reward handed to onRewardVerify, carrying the custom data of the ad slot. */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
