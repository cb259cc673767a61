/*
 * Shows toasts through one shared static Toast. Each call with a non-null Context builds a new
 * Toast on the application context and stores it, then sets text and duration on it. A null
 * Context reuses the last stored Toast, and if none exists the message is written to the log
 * instead.
 */
package com.garmera.mofashuzi.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import decoder.StringDecoder;

/**
 * Toast统一管理类
 */

public final class TToast {

    private static Toast sToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(duration);
            toast.show();
        } else {
            String logMessage = StringDecoder.decode("") + message;
            Log.i(StringDecoder.decode(""), logMessage);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            return sToast;
        }
        // Built on the application context so the static field never holds the caller's Activity.
        sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return sToast;
    }

    /**
     * Drops the cached Toast, so a later call with a null Context logs instead of showing.
     */
    public static void reset() {
        sToast = null;
    }



}
