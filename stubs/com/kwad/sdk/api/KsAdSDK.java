/** Stand-in for the Kuaishou ad SDK (not served by any registry): init records the config's app id, getLoadManager hands out the loader. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static String appId;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Always returns true here; the real SDK actually initialises itself.
     */
    public static boolean init(Context ctx, SdkConfig config) {
        appId = config.appId;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
