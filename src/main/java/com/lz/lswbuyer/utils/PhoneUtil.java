/*
 * Static accessors for the device's maker, model and Android release from Build, and a device id
 * read from AppConfig.
 */
package com.lz.lswbuyer.utils;

import android.os.Build;

import lsw.application.AppConfig;

/**
 * 手机信息
 */
public final class PhoneUtil {

    private PhoneUtil() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        return AppConfig.deviceId;
    }
}
