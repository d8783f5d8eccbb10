/*
 * Formats epoch millisecond values, or the current time, as text using two shared SimpleDateFormat
 * patterns; every overload ends in getDate(long, SimpleDateFormat).
 */
package com.lz.lswbuyer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public final class DateUtil {
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    private DateUtil() {
        throw new UnsupportedOperationException("不支持实例化");
    }


    /**
     * 根据毫秒值获取时间，时间格式："yyyy-MM-dd HH:mm:ss"
     *
     * @param milliseconds 毫秒值
     * @return 时间
     */
    public static String getDate(long milliseconds) {
        return getDate(milliseconds, DEFAULT_DATE_FORMAT);
    }

    /**
     * 根据毫秒值获取指定格式的时间
     *
     * @param milliseconds 毫秒值
     * @param format       时间格式
     * @return 时间
     */
    public static String getDate(long milliseconds, SimpleDateFormat format) {
        // The result follows the time zone the format was created with, the device default, so 0
        // gives 1970-01-01 00:00:00 only when that zone is UTC.
        return format.format(new Date(milliseconds));
    }

    public static String getCurrentTime() {
        return getCurrentTime(DEFAULT_DATE_FORMAT);
    }

    public static String getCurrentTime(SimpleDateFormat format) {
        return getDate(System.currentTimeMillis(), format);
    }
}
