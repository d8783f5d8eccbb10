/*
 * Sends one pay-password change through PwdStore and reports it to PayPwdView with a loading
 * dialog, a toast and a true or false result.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.fenbelix.presenter.subscriber.PSubscriber;

public class PayChangPwdPresent implements IPayChangPwdPresent {

    private PayPwdView payPwdView;

    private PwdStore pwdStore;

    public PayChangPwdPresent(PayPwdView payPwdView) {
        this.payPwdView = payPwdView;
        pwdStore = PwdStore.newInstance();
    }

    @Override
    public void changePayPwd(String type, String idCard, String pwd, String code, String sign) {
        payPwdView.onShowLoadingDialog();
        pwdStore.changPayPwd(type, idCard, pwd, code, sign, new PSubscriber<String>(payPwdView) {
            // Unlike the login presenter, no reply data is parsed: success is only the server
            // message plus true.
            @Override
            public void onSuccess(String msg, String s) {
                payPwdView.onDismissLoadingDialog();
                payPwdView.onToast(msg);
                payPwdView.changeSuccess(true);
            }

            @Override
            public void onError(String message) {
                // The dialog is closed first in each of the three callbacks.
                payPwdView.onDismissLoadingDialog();

                payPwdView.onToast(message);
                payPwdView.changeSuccess(false);
            }

            @Override
            public void onFail(int code) {
                payPwdView.onDismissLoadingDialog();
                // Only -115 reaches the view's onFail; other codes just close the dialog, with no
                // toast and no changeSuccess call.
                if (code == -115) {
                    payPwdView.onFail();
                }
            }
        });
    }
}
