/*
 * Empty view and presenter contracts for the login-password change screen.
 */
package lsw.app.buyer.user.account.pwd.modify;

import lsw.basic.core.mvp.AppView;

interface Controller {
  interface View extends AppView {

  }

  interface Presenter {

  }
}
