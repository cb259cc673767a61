/*
 * Stores and reads string values in one private SharedPreferences file, whose name is fetched from
 * StringDecoder.decode on every call. save uses commit, so the write is done before it returns.
 * read gives an empty string for a missing key.
 */
package com.garmera.mofashuzi;

import android.content.Context;
import android.content.SharedPreferences;

import decoder.StringDecoder;

/** Keeps the app's small string values (user code, token) in one SharedPreferences file. */
public class SharedHelper {
    private Context context;

    public SharedHelper(Context context) {
        this.context = context;
    }

    public void save(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    public String read(String key) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
