/*
 * Stores and reads settings in the private file "lsw_buyer_settings", obtained through
 * App.getContext() on each call, so a key written through SharedPreUtil's "config" file is never
 * seen here. Every write uses apply, which returns before the disk write finishes while later
 * reads in the process already see the new value. Missing keys read as null or false, and a long
 * stored with putLong has no getter in this class.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.lswbuyer.App;

/**
 * The app's key-value settings (token, token_version, mobile, user_id, isFirst, search history).
 */
public final class SharedPreferencesUtil {

    private static final String NAME = "lsw_buyer_settings";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void removeKey(String key) {
        preferences().edit().remove(key).apply();
    }
}
