/*
 * Contract linking the password reset screen to the presenter that submits the mobile number, new
 * password and code.
 */
package lsw.app.buyer.user.account.pwd.find;

import lsw.basic.core.mvp.AppView;

interface Controller {
  interface View extends AppView {
    void onFindPasswordSuccess();
  }

  interface Presenter {
    void findPassword(String mobile, String password, String validateCode);
  }
}
