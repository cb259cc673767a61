/*
 * Checks DeviceIdUtils.getDeviceIds as JSON. With no android id set and an empty OAID, the result
 * is "{}". With both set, it is exactly two keys: "6" with the android id and "7" with
 * MainApplication.oaid.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.provider.Settings;

import com.garmera.mofashuzi.MainApplication;

import decoder.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** DeviceIdUtils.getDeviceIds: "6" android id, "7" OAID. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilsTest {

    @Test
    public void deviceIdsCarryTheAndroidIdAndTheOaidWhenKnown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty OAID must add no key.
        MainApplication.oaid = "";
        assertEquals("{}", DeviceIdUtils.getDeviceIds(context));

        // Stores a value in system settings under the name StringDecoder.decode("") returns;
        // getDeviceIds must report it under "6".
        Settings.System.putString(context.getContentResolver(), StringDecoder.decode(""), "a1b2c3");
        MainApplication.oaid = "oaid-9";
        JSONObject ids = new JSONObject(DeviceIdUtils.getDeviceIds(context));
        // Exactly two keys, so nothing else is added.
        assertEquals(2, ids.length());
        assertEquals("a1b2c3", ids.getString("6"));
        assertEquals("oaid-9", ids.getString("7"));
    }
}
