/*
 * Binds a coupon code for the user. add shows the loading dialog and sends the code through
 * TradeStore; on code 200 it parses the returned data into a CouponBean for the view.
 */
package com.fenbelix.presenter.buyer.coupon;

import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.CouponAddView;
import com.google.gson.Gson;

import lsw.data.model.res.coupon.CouponBean;

/**
 * Binds a coupon code to the user (trade/coupon/bind).
 */
public class CouponAddPresenter {

    private final CouponAddView mView;

    public CouponAddPresenter(CouponAddView view) {
        mView = view;
    }

    public void add(String code) {
        mView.onShowLoadingDialog();
        TradeStore.newInstance().couponBind(code, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                // A null data body reaches the view as a null coupon instead of going to Gson.
                mView.refreshUI(data == null ? null : new Gson().fromJson(data, CouponBean.class));
            }
        });
    }
}
