/*
 * Contract for the payment step: the presenter requests a payment SMS code and submits payment in
 * two ways, and the view receives the code bean and the payment result.
 */
package com.fenbelix.buyer.pay.kpay.p;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.pay.PayPwdSmsCodeBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

public interface PayPwdController {
    interface View extends AppView {
        void onPaySmsCode(PayPwdSmsCodeBean smsCodeBean);
        void onPayResult(PayReturnBean payReturnBean);

    }
    interface Presenter {
        /**
         * The payIds array, bank info id and optCode are handed on to the manager as given.
         */
        void getPaySmsCode(String[] payIds, String bankInfoId, String optCode);
        void goPay(PayVerifySmsResBean verifySmsResBean);
        void goPaySms(PayVerifySmsResBean verifySmsResBean);
    }
}
