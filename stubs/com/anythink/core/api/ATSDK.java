/** Stand-in for the TopOn ad SDK (not served by any registry): records the app key given at init and reports this device's info. */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class ATSDK {
    public static String appKey;

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void testModeDeviceInfo(Context context, final DeviceInfoCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final JSONObject info = new JSONObject();
        try {
            info.put("android_id", androidId == null ? "" : androidId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.deviceInfo(info.toString());
            }
        });
    }

    /**
     * Only keeps appKey here, ignoring appId, while TopOn's init starts the SDK with both.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appKey = appKey;
    }
}
