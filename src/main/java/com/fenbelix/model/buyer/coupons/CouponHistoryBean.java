/*
 * One page of coupon history. list starts empty so a new bean has no null list, and hasMore tells
 * whether another page follows.
 */
package com.fenbelix.model.buyer.coupons;

import java.util.ArrayList;
import java.util.List;

import lsw.data.model.res.coupon.CouponBean;

/**
 * One page of used and expired coupons.
 */
public class CouponHistoryBean {
    public boolean hasMore;
    public List<CouponBean> list = new ArrayList<>();
}
