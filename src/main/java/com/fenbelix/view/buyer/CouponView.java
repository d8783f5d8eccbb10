/*
 * Receives the user's coupons as one list, usable ones first; CouponEnablePresenter never passes
 * null.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.view.HintView;

import java.util.List;

import lsw.data.model.res.coupon.CouponBean;

public interface CouponView extends HintView {
    void refreshUI(List<CouponBean> coupons);
}
