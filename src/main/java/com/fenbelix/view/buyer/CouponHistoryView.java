/*
 * Receives one page of coupon history. CouponHistoryPresenter never passes a null bean or a null
 * list.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.model.buyer.coupons.CouponHistoryBean;
import com.fenbelix.view.HintView;

public interface CouponHistoryView extends HintView {
    void refreshUI(CouponHistoryBean bean);
}
