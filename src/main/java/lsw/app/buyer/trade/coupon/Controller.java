/*
 * Pairs the coupon list view, which receives both coupon lists, with a presenter that loads
 * coupons by product type or redeems a code.
 */
package lsw.app.buyer.trade.coupon;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.coupon.CouponResBean;

public interface Controller {
    interface View extends AppView {
        void onCouponData(CouponResBean couponResBean);
    }

    interface Presenter {
        void getCouponData(List<Integer> productTypes);

        void addCoupon(String couponSn);
    }
}
