/*
 * Plain data holder pairing an int SMS timeout with a payment id string.
 */
package lsw.data.model.res.pay;

public class PayPwdSmsCodeBean {

    public int smsTimeout;
    public String paymentId;
}
