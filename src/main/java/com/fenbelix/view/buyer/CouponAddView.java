/*
 * Receives the coupon just bound, or null when the reply carried no data.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.view.HintView;

import lsw.data.model.res.coupon.CouponBean;

public interface CouponAddView extends HintView {
    void refreshUI(CouponBean added);
}
