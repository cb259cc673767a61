/** Stand-in for the GroMore mediation ad SDK (not served by any registry): GDT options of an ad slot (none set by the app). */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {

    public static class Builder {

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
