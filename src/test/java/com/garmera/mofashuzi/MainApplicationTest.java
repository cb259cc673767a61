/*
 * Re-runs MainApplication.onCreate on Robolectric's application and checks its effects: each ad
 * SDK receives the matching AdCode id, the channel and OAID are stored in static fields, and an
 * install trace can change the channel.
 */
package com.garmera.mofashuzi;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.anythink.core.api.ATSDK;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garmera.mofashuzi.sdk.AdCode;
import com.kwad.sdk.api.KsAdSDK;
import com.lechuan.midunovel.view.FoxSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

/** The app's start: SDKs initialised, channel and OAID kept. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private static void restartApp() {
        // Calling onCreate again repeats the start-up on the existing application; idling then
        // runs whatever it posted to the main looper.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInitialisesEverySdkAndKeepsTheOaid() {
        Application app = RuntimeEnvironment.getApplication();
        // With ANDROID_ID set to 42, the OAID must equal the name-based UUID that
        // UUID.nameUUIDFromBytes builds from the UTF-8 bytes of 42.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "42");
        restartApp();
        assertEquals("", MainApplication.channel);
        assertEquals(UUID.nameUUIDFromBytes("42".getBytes(StandardCharsets.UTF_8)).toString(), MainApplication.oaid);
        // Each SDK's recorded id is compared with its AdCode constant, read through static fields
        // where the SDK offers no getter.
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertEquals(AdCode.tengappid, GDTAdSdk.appId);
        assertEquals(AdCode.kuaiappid, getStaticField(KsAdSDK.class, "appId"));
        assertEquals(AdCode.baidu_appid, getStaticField(BDAdConfig.class, "initAppsid"));
        assertTrue(getStaticField(MobadsPermissionSettings.class, "readDeviceID"));
        assertEquals(AdCode.topon_appkey, ATSDK.appKey);
        assertEquals(app, FoxSDK.application);
        assertEquals(app, MainApplication.getApp());
    }

    private static void restartAppWithInstallTrace(String trace) {
        ShareTrace.setInstallTrace(trace);
        try {
            restartApp();
        } finally {
            // Clearing the trace in finally keeps it out of later restarts, even when restartApp
            // throws.
            ShareTrace.setInstallTrace(null);
        }
    }

    @Test
    public void installTraceSetsTheChannel() {
        // The part after the = becomes the channel, so k=v gives v.
        restartAppWithInstallTrace("k=v");
        assertEquals("v", MainApplication.channel);
        // a trace with no "=" keeps the channel the APK gives
        restartAppWithInstallTrace("k");
        assertEquals("", MainApplication.channel);
    }
}
