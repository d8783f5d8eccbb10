/*
 * Loads the user's coupons and flattens them into one list for the view. canUse entries come ahead
 * of notCanUse entries, and each group keeps the order of the response.
 */
package com.fenbelix.presenter.buyer.coupon;

import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.CouponView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lsw.data.model.res.coupon.CouponBean;
import lsw.data.model.res.coupon.CouponResBean;

/**
 * The user's coupons that can still be used (trade/coupon/list), usable ones first.
 */
public class CouponEnablePresenter {

    private final CouponView mView;

    public CouponEnablePresenter(CouponView view) {
        mView = view;
    }

    public void enableList() {
        mView.onShowLoadingDialog();
        TradeStore.newInstance().couponList(null, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                CouponResBean res = new Gson().fromJson(data, CouponResBean.class);
                // Both groups are optional. A null response or a missing group adds nothing, so
                // the view gets a non-null list, which is empty when neither group is present.
                List<CouponBean> coupons = new ArrayList<>();
                if (res != null && res.canUse != null) {
                    coupons.addAll(res.canUse);
                }
                if (res != null && res.notCanUse != null) {
                    coupons.addAll(res.notCanUse);
                }
                mView.refreshUI(coupons);
            }
        });
    }
}
