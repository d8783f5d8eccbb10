/*
 * Plain data holder for an error block and a list of cards. Each card repeats the error fields and
 * can nest its own card list, so the type is recursive.
 */
package lsw.data.model.res.pay;

import java.util.List;

public class BindBankCardBean {

    public int errCode;
    public String errIcon;
    public String errMsg;
    public String errTitle;
    public List<BankCardBean> bindCardList;

    public static class BankCardBean {
        public String bankIcon;
        public String cardAlias;
        public String cardNumber;
        public int cardType;
        public String cardTypeName;
        public String bankName;
        public String bindId;
        public boolean canUse;

        public String canNotUseReason;
        public int errCode;
        public String errMsg;
        public String errTitle;
        public String errIcon;
        public String limitInfo;
        public List<String> bgColor;
        /**
         * This list has the same type as its enclosing class, so lists can nest to any depth.
         */
        public List<BankCardBean> bindCardList;
    }
}
