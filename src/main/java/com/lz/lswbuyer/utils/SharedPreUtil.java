/*
 * Reads and writes single keys in the private preferences file "config", fetching the file through
 * BaseApplication.getInstance() on every call, so no call may run before the application instance
 * exists. Missing keys read as null for strings and false for booleans, and keys here are kept
 * apart from SharedPreferencesUtil's differently named file.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.lswbuyer.BaseApplication;

/**
 * The older screens' key-value store (user id, token, cached image paths), in the same file as
 * DataManager's temp data.
 */
public final class SharedPreUtil {

    private static final String NAME = "config";

    private SharedPreUtil() {
    }

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(String key, String value) {
        // Unlike the other writers here, this commits synchronously and returns whether the new
        // value was written to storage.
        return preferences().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void removeKey(String key) {
        preferences().edit().remove(key).apply();
    }
}
