/*
 * Plain data holder with an int SMS timeout and a payment id string.
 */
package lsw.data.model.res.pay;

public class PaySmsCodeBean {

    public int smsTimeout;
    public String paymentId;
}
