/*
 * Registration contract: the presenter takes five form values, and the view receives the resulting
 * user info.
 */
package lsw.app.buyer.user.account.register;

import lsw.basic.core.mvp.AppView;
import lsw.data.entity.AppUserInfo;

interface Controller {
  interface View extends AppView {
    void onRegisterSuccess(AppUserInfo userInfo);
  }

  interface Presenter {
    void registerAccount(String mobile, String validateCode, String password, String companyName, String contactName);
  }
}
