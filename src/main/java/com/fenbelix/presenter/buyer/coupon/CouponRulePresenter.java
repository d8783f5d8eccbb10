/*
 * Fetches the coupon rules as a JSON string array and shows them as lines in the view.
 */
package com.fenbelix.presenter.buyer.coupon;

import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.CouponRuleView;
import com.google.gson.Gson;

/**
 * The coupon rules (trade/coupon/rule), one line each.
 */
public class CouponRulePresenter {

    private final CouponRuleView mView;

    public CouponRulePresenter(CouponRuleView view) {
        mView = view;
    }

    public void ruleInfo() {
        // The subscriber gets a null view, so PSubscriber neither toasts errors nor touches a
        // loading dialog; CouponRuleView is not a HintView.
        TradeStore.newInstance().couponRule(new PSubscriber<String>(null) {
            @Override
            public void onSuccess(String msg, String data) {
                String[] rules = data == null ? null : new Gson().fromJson(data, String[].class);
                // Null data skips Gson, and a null array becomes String[0], so refreshUI always
                // receives an array.
                mView.refreshUI(rules == null ? new String[0] : rules);
            }
        });
    }
}
