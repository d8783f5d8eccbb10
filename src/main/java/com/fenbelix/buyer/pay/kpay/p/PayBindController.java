/*
 * Contract between a presenter that asks for binding tips, the supported-bank list and a card
 * save, and a view that receives each result through its matching on-callback.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.pay.PayBankBindBean;
import lsw.data.model.res.pay.PaySupportBankBean;
import lsw.data.model.res.pay.PayTipBean;

public interface PayBindController {
    interface Presenter {
        void getTip();
        void getSupportBank();
        /**
         * The card number, amount and inCode are passed through unchanged by the presenter to the
         * binding manager.
         */
        void saveBindBankCards(String cardNumber, float amount, String inCode);
    }

    interface View extends AppView {
        void onTips(List<PayTipBean> tips);
        void onSupportBank(PaySupportBankBean bankBean);
        void onSaveBankCard(PayBankBindBean bindBankBean);
    }
}
