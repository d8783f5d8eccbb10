/*
 * Forwards each view request to a card-binding manager created once by the data factory, and hands
 * each successful asynchronous result back to the view. Every call wraps the view in an
 * AppTaskListener and overrides only onSuccess, so anything other than success is left to that
 * listener base class. The three calls share no state except the manager and may be made in any
 * order.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PayBankCardBindManager;
import lsw.data.model.res.pay.PayBankBindBean;
import lsw.data.model.res.pay.PaySupportBankBean;
import lsw.data.model.res.pay.PayTipBean;

public class PayBindPresenter extends AppPresenter<PayBindController.View> implements PayBindController.Presenter {

    private final PayBankCardBindManager mPayBankBindManager;

    public PayBindPresenter(PayBindController.View mvpView) {
        super(mvpView);
        mPayBankBindManager = DataManagerFactory.createPayBankBindManager();
    }

    @Override
    public void getTip() {
        // The tip code is fixed here, whereas the info-bind presenter takes its code from the
        // caller.
        mPayBankBindManager.getTip("1001", new AppTaskListener<List<PayTipBean>>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, List<PayTipBean> data) {
                mvpView.onTips(data);
            }
        });
    }

    @Override
    public void getSupportBank() {
        mPayBankBindManager.getSupportBank(new AppTaskListener<PaySupportBankBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PaySupportBankBean data) {
                mvpView.onSupportBank(data);
            }
        });
    }

    @Override
    public void saveBindBankCards(String bankNumber, float amount, String inCode) {
        mPayBankBindManager.saveBindBankCards(bankNumber, amount, inCode, new AppTaskListener<PayBankBindBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayBankBindBean data) {
                // The server's message is shown first, so whatever the view does in onSaveBankCard
                // happens after the message is already up.
                mvpView.onShowMessage(resultMessage);
                mvpView.onSaveBankCard(data);
            }
        });
    }
}
