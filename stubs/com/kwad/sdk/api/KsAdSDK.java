/** Stand-in for the Kuaishou ad SDK (not served by any registry): init records the config, getLoadManager hands out the loader. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static boolean initialized;
    static String appId;
    static Context context;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context ctx, SdkConfig config) {
        context = ctx;
        appId = config.appId;
        initialized = true;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
