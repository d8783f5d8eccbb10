/*
 * Holds shared response code constants for network results.
 */
package com.lz.lswbuyer.common;

public final class CODE {

    /** 网络返回码，成功 */
    public static final int HTTP_RESPONSE_SUCCESS = 200;

    /** 无code码 */
    public static final int NO_CODE = -255;

}
