/*
 * Sends a verification-code check through the shared RegisterPerfectInfoStore and reports a plain
 * pass or fail to CheckVerificationCodeView, with a toast of the server message on failure.
 */
package com.fenbelix.buyer.perfect.mvp;

import com.fenbelix.data.AbsSubscriber;
import com.lz.lswbuyer.ui.view.user.mvp.CheckVerificationCodeView;

public class CheckVerificationCodePresenter {
    private CheckVerificationCodeView view;
    private RegisterPerfectInfoStore store;

    public CheckVerificationCodePresenter(CheckVerificationCodeView view)
    {
        this.view = view;
        store = RegisterPerfectInfoStore.newInstance();
    }

    /**
     * The argument order differs from the store's method, which takes validateType before
     * password.
     */
    public void onCheckVerificationCode(String mobile, String validateCode,String password,int validateType) {
      store.onCheckVerificationCode(mobile,validateCode,validateType,password,new AbsSubscriber() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onResponse(int code, String msg, String data) {
              // Only code 200 counts as success; any other code goes through onError, so the view
              // gets the same toast and false result as a failed request.
              if (code == 200)
              {
                  view.onCheckVerificationCode(true);
              }else {
                  onError(msg);
              }
          }

          @Override
          public void onError(String message) {
             view.onToast(message);
              view.onCheckVerificationCode(false);
          }
      });
    }
}
