/*
 * Single callback that delivers the CouponBean when the coupon request succeeds.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.coupon.CouponBean;

public interface ICouponView {
    void onCouponSuccess(CouponBean couponBean);
}
