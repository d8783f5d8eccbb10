/*
 * Fetches one page of coupon history for the given page request and passes it to the view. It
 * first shows the loading dialog, which PSubscriber closes on completion or error.
 */
package com.fenbelix.presenter.buyer.coupon;

import com.fenbelix.data.buyer.store.TradeStore;
import com.fenbelix.model.buyer.coupons.CouponHistoryBean;
import com.fenbelix.model.buyer.coupons.CouponPageBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.CouponHistoryView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The used and expired coupons, page by page (trade/coupon/history).
 */
public class CouponHistoryPresenter {

    private final CouponHistoryView mView;

    public CouponHistoryPresenter(CouponHistoryView view) {
        mView = view;
    }

    public void historyList(CouponPageBean page) {
        mView.onShowLoadingDialog();
        TradeStore.newInstance().couponHistory(page, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                CouponHistoryBean bean = new Gson().fromJson(data, CouponHistoryBean.class);
                // Normalizes the result so the view never sees null: a null parse becomes an empty
                // bean, and a null list becomes an empty ArrayList. This lets refreshUI iterate
                // bean.list without checks.
                if (bean == null) {
                    bean = new CouponHistoryBean();
                }
                if (bean.list == null) {
                    bean.list = new ArrayList<>();
                }
                mView.refreshUI(bean);
            }
        });
    }
}
