/** Stand-in for the Tencent GDT ad SDK (not served by any registry): SDK init; records the app id it was given. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
