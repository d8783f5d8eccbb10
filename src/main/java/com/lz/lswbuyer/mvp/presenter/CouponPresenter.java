/*
 * Checks a coupon code with the server and returns the CouponBean to ICouponView. A new
 * CouponCallback is made for each call. Any server message is toasted first, and the view is
 * called only on code 200, passing apiData as the model parsed it.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.coupon.CouponBean;
import com.lz.lswbuyer.mvp.model.CouponActionModel;
import com.lz.lswbuyer.mvp.view.ICouponView;
import com.lz.lswbuyer.utils.ToastUtil;

public class CouponPresenter implements ICouponPresenter {

    private CouponActionModel couponActionModel;
    private ICouponView iCouponView;

    public CouponPresenter(ICouponView pICouponView) {
        this.iCouponView = pICouponView;
        this.couponActionModel = new CouponActionModel();
    }
    @Override
    public void coupon(String couponCode) {
        couponActionModel.coupon(couponCode,new CouponCallback());
    }

    private class CouponCallback extends Callback<CouponBean> {

        @Override
        public void onSuccess(BaseModel baseModel, CouponBean apiData) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }
            if (baseModel.code == 200) {
               iCouponView.onCouponSuccess(apiData);
            }

        }
    }
}
