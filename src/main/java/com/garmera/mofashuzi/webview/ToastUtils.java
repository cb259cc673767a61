/*
 * Shows a toast with the given message for the platform's short or long duration. Each call
 * creates a new Toast and must run on a thread that has a Looper.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;
import android.widget.Toast;

/** Short and long toasts of the web pages. */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
