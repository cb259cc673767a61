/** Stand-in for the Pangle ad SDK (not served by any registry): reward video ad type (only held in a field by the app). */
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
