/** Stand-in for the TongDun device-risk SDK (not served by any registry): answers a device token, the SHA-256 hex of this device's ANDROID_ID and the package name. */
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_INIT_TIMESPAN = "init_timespan";

    /**
     * The options map is ignored here and the token is a hash, while TongDun's SDK builds its
     * blackbox from collected device data.
     */
    public static void initWithCallback(Context context, String env, FMCallback callback) {
        initWithCallback(context, env, null, callback);
    }

    public static void initWithCallback(Context context, String env, Map<String, Object> options, final FMCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = sha256Hex((androidId == null ? "" : androidId) + context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(token);
            }
        });
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
