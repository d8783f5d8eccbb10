package com.fenbelix.buyer.coupons;

import com.fenbelix.model.buyer.coupons.CouponBean;

/**
 * Callbacks for a coupon row click and for the list's header and footer rows.
 */
public interface CouponOnClickListener {

    void onCouponItemClick(int position, CouponBean couponsBean);

    void onCouponHeadListener();

    void onCouponFooterListener();
}
