/*
 * Presenter for bank-info binding that passes view requests to a manager built by the data factory
 * and returns successful results to the view. It keeps no state besides the manager, and each call
 * is answered only through the listener's onSuccess.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PayBankInfoBindManager;
import lsw.data.model.req.pay.PayBankInfoBindReqBean;
import lsw.data.model.res.pay.PayBankInfoBindResBean;
import lsw.data.model.res.pay.PayTipBean;

public class PayInfoBindPresenter extends AppPresenter<PayInfoBindController.View> implements PayInfoBindController.Presenter {

    private final PayBankInfoBindManager mPayBankBindManager;

    public PayInfoBindPresenter(PayInfoBindController.View mvpView) {
        super(mvpView);
        mPayBankBindManager = DataManagerFactory.createPayBankInfoBindManager();
    }

    @Override
    public void getTip(String code) {
        // The code is passed straight through, so the caller chooses which tip set is loaded.
        mPayBankBindManager.getTip(code, new AppTaskListener<List<PayTipBean>>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, List<PayTipBean> data) {
                mvpView.onTips(data);
            }
        });
    }

    @Override
    public void saveBindBankCards(PayBankInfoBindReqBean bindReqBean) {
        // The request bean goes to the manager's saveBindBankInfo unchanged, and on success the
        // result message is shown before the response bean reaches the view.
        mPayBankBindManager.saveBindBankInfo(bindReqBean, new AppTaskListener<PayBankInfoBindResBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayBankInfoBindResBean data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onSaveBankCard(data);
            }
        });
    }
}
