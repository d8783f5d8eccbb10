/*
 * Holds pay-flow result codes that are compared against codes in server responses.
 */
package com.fenbelix.buyer.pay.kpay;

final class ErrorCodeUtil {

    private ErrorCodeUtil() {

    }

    /**
     * 提示 余额不足的错误异常码
     */
    public final static int ERROR_PAY_BALANCE_LACK_CODE = -1120;
    /**
     * 加密解密异常
     */
    public final static int ERROR_PAY_SIGN_CODE = -150; //加密解密异常
}
