/*
 * Sends the account and password to AccountDataManager, hands a successful result to the view's
 * onLoginSuccess, and then logs the user ID.
 */
package lsw.app.buyer.user.account.login;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.entity.AppUserInfo;
import lsw.data.manager.AccountDataManager;
import lsw.veni.log.VeniLogManager;

/**
 * 账户密码登录
 */
class AccountLoginPresenter extends AppPresenter<AccountLoginController.View>
        implements AccountLoginController.Presenter {

    private final AccountDataManager accountDataManager;

    AccountLoginPresenter(AccountLoginController.View mvpView) {
        super(mvpView);
        accountDataManager = AccountDataManager.getInstance();
    }

    @Override
    public void loginAccount(String userAccount, String password) {
        accountDataManager.accountLogin(userAccount, password, new AppTaskListener<AppUserInfo>(mvpView) {

            @Override
            public void onSuccess(String message, AppUserInfo data) {
                // A success with null data reaches neither the view nor the log, so the screen
                // receives no onLoginSuccess.
                if (data != null) {
                    mvpView.onLoginSuccess(message, data);
                    //统计一下登录用户
                    VeniLogManager.getInstance().onLoginSuccess(data.getId());
                }
            }
        });
    }
}
