/*
 * Sends payment requests to a password-payment manager from the data factory and returns results
 * to the view. Both goPay and goPaySms take the same verification response bean and report through
 * the same onPayResult callback. Every success first shows the server message and then passes the
 * data on.
 */
package com.fenbelix.buyer.pay.kpay.p;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PayPwdManager;
import lsw.data.model.res.pay.PayPwdSmsCodeBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

public class PayPwdPresenter extends AppPresenter<PayPwdController.View> implements PayPwdController.Presenter {

    private final PayPwdManager mPwdManager;
    public PayPwdPresenter(PayPwdController.View mvpView) {
        super(mvpView);
        mPwdManager = DataManagerFactory.createPayPwdManager();
    }

    @Override
    public void getPaySmsCode(String[] payIds, String bankInfoId, String optCode) {
        // The view sees the server message before it gets the SMS code bean.
        mPwdManager.getPaySmsCode(payIds, bankInfoId, optCode, new AppTaskListener<PayPwdSmsCodeBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayPwdSmsCodeBean data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onPaySmsCode(data);
            }
        });
    }

    @Override
    public void goPay(PayVerifySmsResBean verifySmsResBean) {
        // This success path is the same as goPaySms below, so the view cannot tell from
        // onPayResult alone which of the two calls produced the result.
        mPwdManager.goPay(verifySmsResBean, new AppTaskListener<PayReturnBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayReturnBean data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onPayResult(data);
            }
        });
    }

    @Override
    public void goPaySms(PayVerifySmsResBean verifySmsResBean) {
        // Only the manager method differs from goPay; the view handling is identical.
        mPwdManager.goPaySms(verifySmsResBean, new AppTaskListener<PayReturnBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayReturnBean data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onPayResult(data);
            }
        });
    }
}
