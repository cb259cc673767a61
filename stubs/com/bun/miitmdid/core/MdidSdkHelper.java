/** Stand-in for the MSA OAID SDK (not served by any registry): answers an OAID, a name-based UUID of this device's ANDROID_ID. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    /**
     * The OAID here is built from ANDROID_ID, while MSA's SDK reads the system's OAID.
     */
    public static void InitSdk(Context context, boolean isDebug, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = androidId != null && !androidId.isEmpty();
        final IdSupplier supplier = supported
                ? new IdSupplier(UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString())
                : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(supported, supplier);
            }
        });
    }
}
