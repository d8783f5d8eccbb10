/*
 * Results that PayPlatformActivity receives: the Alipay sign, the WeChat pay parameters, and the
 * ConfirmResultBean fetched after payment.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;

public interface IPayView {

    void onGetAliPaySign(String result);

    void onGetReturnUrl(ConfirmResultBean result);

    void onGetWXPayParameter(String result);

}
