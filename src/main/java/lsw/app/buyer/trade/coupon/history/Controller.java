/*
 * Contract pairing the history coupon screen, which receives one page of history coupons in
 * onHistory, with a presenter that fetches a given page number.
 */
package lsw.app.buyer.trade.coupon.history;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.coupon.CouponHistoryResBean;

/**
 * 历史优惠券Contract
 */
public interface Controller {

    interface View extends AppView {

        void onHistory(CouponHistoryResBean couponBeans);

    }

    interface Presenter {

        void getHistoryCoupon(int pageNo);

    }
}
