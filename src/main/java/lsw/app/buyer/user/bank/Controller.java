/*
 * Pairs the bank card view callback with the presenter request that yields the page address.
 */
package lsw.app.buyer.user.bank;

import lsw.basic.core.mvp.AppView;

interface Controller {
    interface View extends AppView {
        void getBankListAddressSuccess(String url);
    }

    interface Presenter {
        /** 银行卡 */
        void getBankListAddress();
    }
}
