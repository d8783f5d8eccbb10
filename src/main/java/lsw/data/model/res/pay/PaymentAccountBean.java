/*
 * Plain data holder for an error block and a list of account detail entries.
 */
package lsw.data.model.res.pay;

import java.util.List;

public class PaymentAccountBean {

    public int errCode;
    public String errMsg;
    public String errTitle;
    public String errIcon;

    public List<PaymentAccountDetailBean> bindCardList;


}
