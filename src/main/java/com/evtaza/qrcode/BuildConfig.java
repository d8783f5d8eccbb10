package com.evtaza.qrcode;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.evtaza.qrcode";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.6.0";
    public static final String BASE_API_URI = "http://mapi.shop.example/";
    public static final String BASE_H5_URI = "http://m.shop.example/";
    public static final int APP_TYPE = -1;
    public static final String PLATFORM = "Android";
}
