/*
 * History coupon presenter that asks the shared CouponDataManager instance for one page of history
 * coupons. It passes each successful response unchanged to the view's onHistory, where all paging
 * state is kept.
 */
package lsw.app.buyer.trade.coupon.history;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.CouponDataManager;
import lsw.data.model.res.coupon.CouponHistoryResBean;

/**
 * 历史优惠券Presenter
 */
public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter{

    /**
     * 历史优惠券Manager
     */
    private final CouponDataManager mCouponDataManager;

    public Presenter(Controller.View view) {
        super(view);
        mCouponDataManager = CouponDataManager.getInstance();
    }

    @Override
    public void getHistoryCoupon(int pageNo) {
        // Only the success callback is overridden here; the listener is given the view.
        mCouponDataManager.getHistoryCoupon(pageNo, new AppTaskListener<CouponHistoryResBean>(mvpView) {
            @Override
            public void onSuccess(String message, CouponHistoryResBean couponBeans) {
                mvpView.onHistory(couponBeans);
            }
        });
    }
}
