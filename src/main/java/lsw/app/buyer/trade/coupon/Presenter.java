/*
 * Coupon presenter that passes the view's two requests to the shared CouponDataManager instance:
 * loading coupon data for a list of item type ids, and adding a coupon by its serial. On success
 * the data bean goes to onCouponData, while for an add only the server message reaches
 * onShowMessage.
 */
package lsw.app.buyer.trade.coupon;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.CouponDataManager;
import lsw.data.model.res.coupon.CouponResBean;

/**
 * 优惠券Presenter
 */
public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    /**
     * 优惠券Manager
     */
    private final CouponDataManager mCouponDataManager;

    public Presenter(Controller.View view) {
        super(view);
        mCouponDataManager = CouponDataManager.getInstance();
    }

    @Override
    public void getCouponData(List<Integer> itemTypeId) {
        mCouponDataManager.getCouponData(itemTypeId, new AppTaskListener<CouponResBean>(mvpView) {
            @Override
            public void onSuccess(String message, CouponResBean beansCouponBean) {
                mvpView.onCouponData(beansCouponBean);
            }
        });
    }

    @Override
    public void addCoupon(String couponSn) {
        // The raw listener ignores the result object, so the view learns of the add only through
        // the message text.
        mCouponDataManager.addCoupon(couponSn, new AppTaskListener(mvpView) {
            @Override
            public void onSuccess(String message, Object result) {
                mvpView.onShowMessage(message);
            }
        });
    }
}
