/*
 * Adds one card's details to the error-carrying base bean, so each card also inherits error fields
 * and a nested card list of its own.
 */
package com.fenbelix.buyer.model.account;

import java.util.List;

public class BankCardBean extends BankCardBaseBean {

    public boolean canUse;
    public long bindId;
    public String cardAlias;
    public String cardNumber;
    public int cardType;
    public String cardTypeName;
    public String limitInfo;
    public List<String> bgColor;
    public String bankName;
    public String bankIcon;
    public String canNotUseReason;//不能使用的原因
}
