/*
 * Plain data holder with string fields, a success flag, a long payment id and an untyped errMsg
 * Object.
 */
package lsw.data.model.res.pay;

public class WeChatBean {

    public String timestamp;
    public boolean success;
    public String nonceStr;
    public String prepayId;
    public long paymentId;
    public String codeUrl;
    public String sign;
    public Object errMsg;
}
