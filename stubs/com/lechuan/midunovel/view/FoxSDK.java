/** Stand-in for the Tuia ad SDK (not served by any registry): records that it was initialised. */
package com.lechuan.midunovel.view;

import android.app.Application;

public class FoxSDK {
    public static boolean initialized;
    public static Application application;

    public static void init(Application application) {
        FoxSDK.application = application;
        initialized = true;
    }
}
