/*
 * Contract for SMS verification: the presenter loads tips, requests an SMS code for an order and
 * submits the verification, and the view gets tips, a bare sent-code signal and the verification
 * result.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.req.pay.PayVerifySmsReqBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

public interface PayVerifySmsController {
    interface Presenter {
        void getTip();
        void getSmsCode(String orderNumber, String moneyPayNumber);
        void saveVerifySms(PayVerifySmsReqBean verifySmsReqBean);
    }
    interface View extends AppView {
        void onTips(List<PayTipBean> supportBankBean);
        void onVerifySms(PayVerifySmsResBean verifySmsResBean);
        /**
         * Takes no data, because the presenter throws away the code request's payload.
         */
        void onSmsCode();
    }
}
