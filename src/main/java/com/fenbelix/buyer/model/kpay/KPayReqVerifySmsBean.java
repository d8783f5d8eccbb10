/*
 * Request fields pairing a bind id with an sn and a validation code.
 */
package com.fenbelix.buyer.model.kpay;

/**
 * 开通支付,支付验证短信
 */

public class KPayReqVerifySmsBean {
    public long bindId;
    public String sn;//语音验证码填入为"-1"
    public String validateCode;
}
