/*
 * Saves and reads image link strings by key through SharedPreUtil; the private constructor leaves
 * only the two static calls.
 */
package com.lz.lswbuyer.helper;

import android.support.annotation.NonNull;

import com.lz.lswbuyer.utils.SharedPreUtil;

/**
 * 缓存图片链接地址的辅助类
 */

public class CacheImgPathHelper {
    private CacheImgPathHelper(){}

    public  static boolean put(@NonNull String key ,@NonNull String value){
        return SharedPreUtil.putString(key,value);
    }
    public static String get (@NonNull String key){
        return SharedPreUtil.getString(key);
    }
}
