/*
 * Callback for taps in a coupon list: on a coupon row with its position, on the header, or on the
 * footer.
 */
package com.fenbelix.buyer.coupons;

import lsw.data.model.res.coupon.CouponBean;

public interface CouponOnClickListener {

    void onCouponItemClick(int position, CouponBean couponsBean);

    void onCouponHeadListener();

    void onCouponFooterListener();
}
