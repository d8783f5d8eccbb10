/*
 * Contracts for user verification: the presenter sends phone and code requests, and the view
 * receives the resulting URL.
 */
package lsw.app.buyer.trade.finance.verify;

import lsw.basic.core.mvp.AppView;

public interface Controller {

    interface View extends AppView{
        void onVerifyUser(String url);
    }

    interface Presenter{
        void getVerifyUser(String phone,String verifyCode);
        void getVerifyCode(String phone);
    }
}
