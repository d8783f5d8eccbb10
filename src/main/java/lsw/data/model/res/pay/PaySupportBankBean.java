/*
 * Plain data holder for a titled bank listing: separate credit and debit lists that share one bank
 * type, plus tab entries that each have an id and text.
 */
package lsw.data.model.res.pay;

import java.util.ArrayList;

public class PaySupportBankBean {

    public String title;
    public BankListBean bankList;
    public ArrayList<BankTabBean> bankTabs;

    public static class BankListBean {
        public ArrayList<PayBankBean> creditBankList;
        public ArrayList<PayBankBean> debitBankList;
    }

    public static class PayBankBean {
        public int bankId;
        public String bankName;
        public int sortOrder;
        public int channelId;
        public String bankCode;
        /**
         * bankIcon and payChannel are untyped Object, unlike the String bankLogo below.
         */
        public Object bankIcon;
        public int id;
        public Object payChannel;
        public int smsTimeout;
        public int amountLimit;
        public String bankLogo;
        public int cardType;
    }

    public static class BankTabBean {
        public int id;
        public String text;
    }
}
