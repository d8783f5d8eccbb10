/*
 * Static accessors for the version values held in AppConfig, plus a dip-to-pixel conversion handed
 * to SizeUtil.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;

import lsw.application.AppConfig;

/**
 * 应用信息
 */
public final class AppUtil {

    private AppUtil() {
    }

    public static int getVersionCode() {
        return AppConfig.versionCode;
    }

    public static String getVersionName() {
        return AppConfig.versionName;
    }

    public static int dip2px(Context context, int dip) {
        return SizeUtil.dip2px(context, dip);
    }
}
