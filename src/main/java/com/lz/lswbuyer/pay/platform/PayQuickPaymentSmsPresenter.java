/*
 * Requests the quick-payment SMS through the shared PayQuickPaymentSmsStore and turns the reply
 * into calls on PayQuickPaymentSmsView. On success it shows the message and passes the parsed
 * KPayResPaymentBean. Failure code -115 calls onFail, and any other failure code passes null to
 * onSendMessageSuccess.
 */
package com.lz.lswbuyer.pay.platform;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.kpay.KPayResPaymentBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class PayQuickPaymentSmsPresenter {
    private final PayQuickPaymentSmsView mView;
    private final PayQuickPaymentSmsStore mPayQuickPaymentSmsStore;

    public PayQuickPaymentSmsPresenter(PayQuickPaymentSmsView view) {
        mView = view;
        // newInstance hands back the same lazily created store on each call, so all presenters
        // share it.
        mPayQuickPaymentSmsStore = PayQuickPaymentSmsStore.newInstance();
    }

    public void getQuickPaymentSms(String[] tradeIds, long bindId, String sign) {
        mPayQuickPaymentSmsStore.getPaySmsCode(tradeIds, bindId, sign,
                new PSubscriber(mView) {
                    @Override
                    public void onSuccess(String msg,String data) {
                        try {
                            mView.onToast(msg);
                            // A JSON syntax error here skips onSendMessageSuccess after the toast,
                            // so the view hears nothing more for that request.
                            KPayResPaymentBean paymentBean = new Gson().fromJson(data, new TypeToken<KPayResPaymentBean>() {}
                                    .getType());
                            mView.onSendMessageSuccess(paymentBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        super.onFail(code);
                        // super.onFail runs first for every code. The view must accept a null bean
                        // for codes other than -115.
                        if (code==-115){
                            mView.onFail();
                        }else {
                            mView.onSendMessageSuccess(null);
                        }
                    }
                }
        );
    }
}
