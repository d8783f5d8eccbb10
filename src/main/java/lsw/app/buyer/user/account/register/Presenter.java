/*
 * Copies the five form values into a RegisterReq and submits it through an AccountDataManager
 * obtained from DataManagerFactory, unlike the reset presenter, which uses the singleton. On
 * success it shows the server's message first and then passes the returned user info to the view,
 * which sets up the signed-in state. Other outcomes are handled by AppTaskListener itself.
 */
package lsw.app.buyer.user.account.register;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.entity.AppUserInfo;
import lsw.data.manager.AccountDataManager;
import lsw.data.model.req.RegisterReq;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
  private final AccountDataManager accountDataManager = DataManagerFactory.createAccountDataManager();

  Presenter(Controller.View view) {
    super(view);
  }

  @Override
  public void registerAccount(String mobile, String validateCode, String password, String companyName, String contactName) {
    // Values are copied unchanged, and the activity passes untrimmed text, so surrounding spaces
    // reach the request.
    RegisterReq registerReq = new RegisterReq();
    registerReq.mobile = mobile;
    registerReq.validateCode = validateCode;
    registerReq.password = password;
    registerReq.companyName = companyName;
    registerReq.contactName = contactName;
    accountDataManager.register(registerReq, new AppTaskListener<AppUserInfo>(mvpView) {
      @Override
      public void onSuccess(String message, AppUserInfo data) {
        mvpView.onShowMessage(message);
        mvpView.onRegisterSuccess(data);
      }
    });
  }
}
