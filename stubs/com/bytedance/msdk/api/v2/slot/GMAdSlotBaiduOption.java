/** Stand-in for the GroMore mediation ad SDK (not served by any registry): Baidu options of an ad slot (none set by the app). */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {

    public static class Builder {

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
