/*
 * Collects app-wide constants: order action and wait types, payment result codes and identifiers,
 * intent or storage keys, and cache directories under external storage.
 */
package com.lz.lswbuyer.common;

import android.os.Environment;

import java.io.File;

/**
 * Holds only static constants; ITEM_TYPE_FL and CREDIT_CARD both equal 2, so compare each only
 * within its own group.
 */
public final class Constant {

    /** 等待项，type类型 */
    public static final int WAIT_TYPE = 1000;
    /** 取消订单 */
    public static final int TIP_1OO3 = 1003;
    /** 确认收货 */
    public static final int TIP_1OO4 = 1004;
    /** 申请退款,地址如下 */
    public static final int TIP_1OO5 = 1005;
    /**卖家申请退款*/
    public static final int TIP_1OO6 = 1006;


    /** 预存款不足 */
    public static final int BALANCE_LACK = -1120;

    /** 项目类型：小类 */
    public static final int ITEM_TYPE_ML = 1;
    /** 项目类型：分类 */
    public static final int ITEM_TYPE_FL = 2;
    /** 预存款支付 */
    public static final int CREDIT_CARD = 2;

    /**规格属性*/
    public static final String ITEM_SPEC_PROP="规格";
    /**规格属性*/
    public static final String ITEM_COLOR_PROP="颜色";
    /**规格属性*/
    public static final String ITEM_INVENTORY_PROP="状态";


    /** 成功 */
    public static final int APP_PAY_SUCCESS = 0;
    /** 取消 */
    public static final int APP_PAY_CANCEL = -2;
    /** 出错 */
    public static final int APP_PAY_ERROR = -1;
    public final static String APP_PAY_ID = "YOUR_WX_APP_ID";
    public final static String APP_PAY_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    /**
     * PAY_SUCCESS shares the value 0 with APP_PAY_SUCCESS; PAY_EXCEPTION is a separate negative
     * code.
     */
    public final static int PAY_SUCCESS = 0;
    public final static int PAY_EXCEPTION = -1011;
    public final static String APP_PAY_PACKAGE = "Sign=WXPay";
    /**
     * PASSWORD_FIND is a numeric code, while PASSWORD_SETS and PASSWORD_FINDS are string keys.
     */
    public static final int PASSWORD_FIND = 3;
    public static final String PASSWORD_SETS="passwordSet";
    public static final String PASSWORD_FINDS="passwordFind";

    /** Tab切换的KEY */
    public static final String NAV_TAB = "tab";
    /** 存储字段id */
    public static final String TOKEN_VERSION="token_version";
    /** 关键字分类的KEY */
    public static final String NAV_KEYWORD = "String";

    /**
     * 移动客服电话
     */
    public static final String COMPANY_MOBILE = "4000000000";
    /** 我的移动电话 */
    public static final String MOBILE = "mobile";
    /** 分隔符 */
    private static final String SEPARATOR = File.separator;

    /** 应用缓存的主目录 */
    public static final String APP_CACHE_DIR = Environment.getExternalStorageDirectory() + SEPARATOR + "lsw" + SEPARATOR;

    /** 图片缓存目录 */
    public static final String IMG_CACHE_DIR = APP_CACHE_DIR + "image" + SEPARATOR;
    /**
     * Like the other cache paths, this is resolved once, when the class loads, from the external
     * storage root; APP_CACHE_DIR, IMG_CACHE_DIR and this path each end with the separator, so a
     * file name can be appended directly.
     */
    public static final String MP3_CACHE_DIR = APP_CACHE_DIR + "voice" + SEPARATOR;

    public static final int  MINE_TYPE= 1001;
}
