/*
 * Receives the coupon rules. It is not a HintView, so it gets no dialog or toast calls.
 */
package com.fenbelix.view.buyer;

public interface CouponRuleView {
    void refreshUI(String[] rules);
}
