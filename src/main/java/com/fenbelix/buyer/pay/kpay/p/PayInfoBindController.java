/*
 * Contract for the bank-info binding screen: the presenter fetches tips for a caller-given code
 * and saves a full request bean, and the view receives both results.
 */
package com.fenbelix.buyer.pay.kpay.p;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.req.pay.PayBankInfoBindReqBean;
import lsw.data.model.res.pay.PayBankInfoBindResBean;
import lsw.data.model.res.pay.PayTipBean;

public interface PayInfoBindController {
    interface Presenter {
        void getTip(String code);
        /**
         * Takes the whole request bean rather than separate fields, unlike PayBindController.
         */
        void saveBindBankCards(PayBankInfoBindReqBean bindReqBean);
    }

    interface View extends AppView {
        void onTips(List<PayTipBean> tips);
        void onSaveBankCard(PayBankInfoBindResBean bankInfoBindResBean);
    }
}
