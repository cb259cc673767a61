/** Stand-in for the Tuia ad SDK (not served by any registry): records the application it was initialised with. */
package com.lechuan.midunovel.view;

import android.app.Application;

public class FoxSDK {
    public static Application application;

    /**
     * Only stored; the real SDK initialises.
     */
    public static void init(Application application) {
        FoxSDK.application = application;
    }
}
