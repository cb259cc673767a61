/*
 * A lazily created singleton that reads boolean settings from a private SharedPreferences file
 * through the application context.
 */
package com.garmera.mofashuzi.adapter.baidu;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmera.mofashuzi.MainApplication;

import decoder.StringDecoder;

public class AdSettingHelper {
    private static AdSettingHelper instance;

    /**
     * synchronized makes sure that concurrent first calls still create only one instance.
     */
    public static synchronized AdSettingHelper getInstance() {
        if (instance == null) {
            instance = new AdSettingHelper();
        }
        return instance;
    }

    public boolean getBooleanFromSetting(String key, boolean defaultValue) {
        Context context = MainApplication.getAppContext();
        // When MainApplication.getAppContext gives null, the caller's default is returned without
        // touching preferences.
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
}
