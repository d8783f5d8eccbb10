/*
 * Holds the bind id, sn and validate code for SMS verification.
 */
package lsw.data.model.req.pay;

public class PayVerifySmsReqBean {
    public String bindId;
    public String sn;
    public String validateCode;
}
