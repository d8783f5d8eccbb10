/*
 * Turns the fragment's login and register requests into calls on the shared account data manager.
 * A non-null user is reported back through onLoginSuccess, so both paths end in the same sign-in
 * handling.
 */
package lsw.app.buyer.user.account.login;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.entity.AppUserInfo;
import lsw.data.manager.AccountDataManager;
import lsw.data.model.req.RegisterReq;
import lsw.veni.log.VeniLogManager;

/**
 * 短信登陆界面的 Presenter
 */

class SmsCodeLoginPresenter extends AppPresenter<SmsCodeLoginController.View> implements SmsCodeLoginController.Presenter {
    private final AccountDataManager accountDataManager = AccountDataManager.getInstance();

    public SmsCodeLoginPresenter(SmsCodeLoginController.View view) {
        super(view);
    }

    @Override
    public void loginAccount(String userMobile, String smsCode) {
        accountDataManager.mobileLogin(userMobile, smsCode, new AppTaskListener<AppUserInfo>(mvpView) {
            @Override
            public void onSuccess(String msg, AppUserInfo data) {
                // A null user is dropped without calling the view. After the view is updated,
                // login also records the user id with the log manager.
                if (data != null) {
                    mvpView.onLoginSuccess(msg, data);
                    VeniLogManager.getInstance().onLoginSuccess(data.getId());
                }
            }
        });
    }

    @Override
    public void registerAccount(String mobile, String smsCode, String password, String companyName, String contacts) {
        // Copies the form values into the request, with the SMS code sent as validateCode and
        // contacts as contactName.
        RegisterReq registerReq = new RegisterReq();
        registerReq.mobile = mobile;
        registerReq.validateCode = smsCode;
        registerReq.password = password;
        registerReq.companyName = companyName;
        registerReq.contactName = contacts;

        accountDataManager.register(registerReq, new AppTaskListener<AppUserInfo>(mvpView) {
            @Override
            public void onSuccess(String msg, AppUserInfo data) {
                if (data != null) {
                    // Registration success is handled exactly like a login, but no log manager
                    // call is made here.
                    mvpView.onLoginSuccess(msg, data);
                }
            }
        });
    }
}
