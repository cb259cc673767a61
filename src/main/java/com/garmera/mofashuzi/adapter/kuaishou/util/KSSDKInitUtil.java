/*
 * Builds an SdkConfig that holds only the given app id and passes it, with the context, to
 * KsAdSDK.init.
 */
package com.garmera.mofashuzi.adapter.kuaishou.util;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KSSDKInitUtil {

    public static void initSDK(Context context, String appId) {
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .build();
        KsAdSDK.init(context, config);
    }
}
