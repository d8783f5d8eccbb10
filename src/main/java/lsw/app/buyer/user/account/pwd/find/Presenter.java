/*
 * Sends a password reset through the AccountDataManager singleton. On success it shows the
 * server's message and then tells the view. Only onSuccess is overridden; any other outcome
 * follows AppTaskListener's own behaviour for the view it receives.
 */
package lsw.app.buyer.user.account.pwd.find;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.AccountDataManager;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
  private final AccountDataManager accountDataManager = AccountDataManager.getInstance();

  public Presenter(Controller.View view) {
    super(view);
  }

  @Override
  public void findPassword(String mobile, String password, String validateCode) {
    accountDataManager.retrievePassword(mobile, password, validateCode, new AppTaskListener<String>(mvpView) {
      @Override
      public void onSuccess(String message, String data) {
        // The message is shown before onFindPasswordSuccess, because that callback leaves the
        // screen.
        mvpView.onShowMessage(message);
        mvpView.onFindPasswordSuccess();
      }
    });
  }
}
