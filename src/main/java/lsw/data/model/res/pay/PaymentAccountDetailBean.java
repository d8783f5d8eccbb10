/*
 * Account detail entry that extends PaymentAccountBean, so each entry also inherits the error
 * fields and its own nested bindCardList.
 */
package lsw.data.model.res.pay;

import java.util.List;

public class PaymentAccountDetailBean extends PaymentAccountBean {

    public String bankIcon;
    public String cardAlias;
    public String cardNumber;
    public int cardType;
    public String cardTypeName;
    public String bankName;
    public String bindId;
    public boolean canUse;
    public String canNotUseReason;
    public String limitInfo;
    public List<String> bgColor;

    public PaymentAccountDetailBean() {
    }
}
