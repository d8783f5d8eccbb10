/*
 * Carries only an array of trade ids and holds no other state.
 */
package com.lz.lswbuyer.model.entity.pay;

public class PayBean {
    public long[] tradeIds;
}
