/*
 * Wraps android.os.Environment to report whether external storage is mounted and to build the
 * storage and system directory paths.
 */
package com.lz.lswbuyer.utils;

import android.os.Environment;

import java.io.File;

/**
 * SDCard工具类
 */
public final class SDCardUtil {
    private SDCardUtil() {
        throw new UnsupportedOperationException("不支持实例化");
    }

    /**
     * SDCard是否已挂载
     */
    public static boolean isEnable() {
        // Only the MEDIA_MOUNTED state counts; read-only mounts and every other state return
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SDCard的路径
     */
    public static String getPath() {
        // The trailing separator lets callers append a file name directly, as in getPath() +
        // "a.txt".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SDCard的剩余空间（尚未实现，始终返回0）
     */
    public static long getFreeSpace() {
        return 0;
    }

    /**
     * 获取SDCard的总空间（尚未实现，始终返回0）
     */
    public static long getAllSpace() {
        return 0;
    }

    /**
     * 获取Android系统目录的路径
     */
    public static String getRootDirPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

}
