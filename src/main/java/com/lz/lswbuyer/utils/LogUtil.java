/*
 * Wraps android.util.Log so debug, info and error messages are written only when BuildConfig.DEBUG
 * is true. The one-argument error call uses a default tag.
 */
package com.lz.lswbuyer.utils;

import android.util.Log;

import lsw.application.BuildConfig;

/**
 * Log helper that writes only in debug builds.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null" before logging.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
