/*
 * Contract for fetching Alipay signs and WeChat Pay parameters, each by payment id or by PayBean,
 * and for reporting the payment result back.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.pay.PayBean;

/**
 * <功能描述> 支付
 */
public interface IPayPresenter {
    void getAliPaySign4PaymentId(long paymentID);//支付宝

    void getAliPaySign4OrderId(PayBean pay);

    void getWXPayParameter(long paymentId);

    void getWXPayParameter(PayBean payBean);//微信支付

    void getReturnUrl(String result_code, String paymentId, String return_msg);
}
