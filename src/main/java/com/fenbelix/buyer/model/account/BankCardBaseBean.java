/*
 * Carries an error code, message, icon and title together with a list of bound bank cards.
 */
package com.fenbelix.buyer.model.account;

import java.util.List;

public class BankCardBaseBean {

    public int errCode;
    public String errMsg;
    public String errIcon;
    public String errTitle;
    public List<BankCardBean> bindCardList;


}
