/*
 * Presenter with no behaviour beyond passing the view to its base.
 */
package lsw.app.buyer.user.account.pwd.modify;

import lsw.basic.core.mvp.AppPresenter;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
  Presenter(Controller.View view) {
    super(view);
  }
}
