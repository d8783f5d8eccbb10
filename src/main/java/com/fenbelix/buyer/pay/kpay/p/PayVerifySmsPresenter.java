/*
 * Sends SMS verification requests to a manager from the data factory and returns their successful
 * results to the view. The verification response is of type PayVerifySmsResBean, the same type
 * that PayPwdController's goPay and goPaySms accept. Each call stands alone and shares only the
 * manager.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.PayVerifySmsManager;
import lsw.data.model.req.pay.PayVerifySmsReqBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

public class PayVerifySmsPresenter extends AppPresenter<PayVerifySmsController.View> implements PayVerifySmsController.Presenter {

    private final PayVerifySmsManager mVerifySmsManager;
    public PayVerifySmsPresenter(PayVerifySmsController.View mvpView) {
        super(mvpView);
        mVerifySmsManager = DataManagerFactory.createPayVerifySmsManager();
    }

    @Override
    public void getTip() {
        // This fixed tip code differs from the one PayBindPresenter uses, so each screen gets its
        // own tip set.
        mVerifySmsManager.getTip("1002", new AppTaskListener<List<PayTipBean>>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, List<PayTipBean> data) {
                mvpView.onTips(data);
            }
        });
    }

    @Override
    public void getSmsCode(String orderNumber, String moneyPayNumber) {
        // The listener is typed Object and the payload is ignored; the view gets only the message
        // and a no-argument onSmsCode.
        mVerifySmsManager.getSmsCode(orderNumber, moneyPayNumber, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, Object data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onSmsCode();
            }
        });
    }

    @Override
    public void saveVerifySms(PayVerifySmsReqBean verifySmsReqBean) {
        // saveVerifySms calls the manager's getVerifySms and forwards its response bean to
        // onVerifySms after showing the message.
        mVerifySmsManager.getVerifySms(verifySmsReqBean, new AppTaskListener<PayVerifySmsResBean>(mvpView) {
            @Override
            public void onSuccess(String resultMessage, PayVerifySmsResBean data) {
                mvpView.onShowMessage(resultMessage);
                mvpView.onVerifySms(data);
            }
        });
    }
}
