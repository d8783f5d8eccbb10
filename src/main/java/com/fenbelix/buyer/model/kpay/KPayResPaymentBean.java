package com.fenbelix.buyer.model.kpay;

/**
 * 支付开通,绑卡,签约 id
 * smsTimeout 验证码间隔时间(秒)
 */

public class KPayResPaymentBean {
    /**
     * paymentId is a String here but a long in KPayArgumentBean and KPayResBindCardBean.
     */
    public String paymentId;
    public int smsTimeout;
}
