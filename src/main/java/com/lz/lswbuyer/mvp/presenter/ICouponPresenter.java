/*
 * Contract for fetching the user's coupons, filtered by a status string.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 用户优惠券
 */
public interface ICouponPresenter {
    void coupon(String status);
}
