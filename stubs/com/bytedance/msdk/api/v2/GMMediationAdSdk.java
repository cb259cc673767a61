/** Stand-in for the GroMore mediation ad SDK (not served by any registry): init accepts the config; config callbacks are answered on the main looper once initialized. */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean sInitialized;
    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();

    /**
     * This stub ignores the context and config and marks the config loaded at once, unlike
     * GroMore, which fetches the config before reporting it loaded.
     */
    public static void initialize(Context context, GMAdConfig config) {
        sInitialized = true;
        for (GMSettingConfigCallback callback : new ArrayList<>(sCallbacks)) {
            answer(callback);
        }
    }

    public static boolean configLoadSuccess() {
        return sInitialized;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (!sCallbacks.contains(callback)) {
            sCallbacks.add(callback);
        }
        if (sInitialized) {
            answer(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.remove(callback);
    }

    private static void answer(final GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sCallbacks.remove(callback)) {
                    callback.configLoad();
                }
            }
        });
    }
}
