/*
 * Holds the payment id, sn, validate code and pay password strings.
 */
package lsw.data.model.req.pay;

public class KJPayBean {
    public String paymentId;
    public String sn;
    public String validateCode;
    public String payPassword;
}
