/*
 * Lists supported banks, split into credit and debit lists under bankList, with a title and a list
 * of tabs that each carry an id and a text.
 */
package com.fenbelix.buyer.model.kpay;

import java.util.ArrayList;

/**
 * kpay 支持的银行卡列表
 */

public class KPayResSupportBankBean {

    public BankListBean bankList;
    public String title;


    public static class BankListBean {
        public ArrayList<KPayBankBean> creditBankList;
        public ArrayList<KPayBankBean> debitBankList;
    }

    public static class KPayBankBean {

        public int sortOrder;
        public int smsTimeout;
        public int bankId;
        public int channelId;
        public int amountLimit;
        public String bankCode;//银行英文标识,如招商银行bankCode="CMB"
        public int cardType;
        public String bankName;
        public int id;
        /**
         * payChannel and bankIcon are typed Object, so any reader has to check the runtime type
         * before using them.
         */
        public Object payChannel;
        public String bankLogo;
        public Object bankIcon;
    }

    public ArrayList<BankTabBean> bankTabs;

    /**
     * A tab's id and text are independent of the bank entries; nothing here links a tab to either
     * list.
     */
    public static class BankTabBean{
        public int id;
        public String text;
    }
}
