/*
 * Reads and writes strings in the private preferences named by PREFERENCES_NAME through
 * MainApplication.getApp(), which must already return the app when either method runs. putValue
 * commits synchronously.
 */
package com.garmera.mofashuzi.webview;

import android.content.Context;

import com.garmera.mofashuzi.MainApplication;

public class SPManager {

    public static String PREFERENCES_NAME = "dy_webview_config";

    public static void putValue(String key, String value) {
        MainApplication.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getValue(String key, String defaultValue) {
        return MainApplication.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Key under which the OAID string is stored.
     */
    public static final String OAID = "oaid";

}
