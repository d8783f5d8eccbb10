/*
 * Sent to trade/coupon/history; pageSize defaults to 10 and pageNo starts at 0.
 */
package com.fenbelix.model.buyer.coupons;

/**
 * The page of coupon history asked for.
 */
public class CouponPageBean {
    public int pageNo;
    public int pageSize = 10;
}
