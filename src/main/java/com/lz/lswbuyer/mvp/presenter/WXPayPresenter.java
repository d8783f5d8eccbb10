/*
 * Asks WXPayActionModel for a payment's return data by its id and hands the resulting
 * PayReturnBean to WXPayView.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.WXPayActionModel;
import com.lz.lswbuyer.mvp.view.WXPayView;

import lsw.data.model.res.pay.PayReturnBean;

public class WXPayPresenter implements IWXPayPresenter {
    private WXPayView mWXPayView;
    private WXPayActionModel mWXPayActionModel;

    public WXPayPresenter(WXPayView wxPayView) {
        mWXPayView = wxPayView;
        mWXPayActionModel = new WXPayActionModel();
    }

    @Override
    public void doGetReturnUrl(Long mMentId) {
        mWXPayActionModel.getReturnUrl(mMentId, new WXPayRrturnCallback());
    }

    class WXPayRrturnCallback extends Callback<PayReturnBean> {

        @Override
        public void onSuccess(BaseModel baseModel, PayReturnBean apiData) {
            // apiData is forwarded without checking baseModel.code, so the view receives it on
            // non-200 responses too.
            mWXPayView.onReturnUrl(apiData);
        }
    }
}
