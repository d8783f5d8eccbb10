/*
 * Subclass that adds nothing; parsing and getters all come from AliPayResult.
 */
package com.lz.lswbuyer.utils;

import com.lz.lswbuyer.pay.AliPayResult;

/**
 * Alipay synchronous result of the older pay screen; the same parser as {@link AliPayResult}.
 */
public class PayResult extends AliPayResult {

    public PayResult(String rawResult) {
        super(rawResult);
    }
}
