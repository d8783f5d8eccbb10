/*
 * Pairs the password-login view, which receives the success message and user, with a presenter
 * that takes an account and a password.
 */
package lsw.app.buyer.user.account.login;

import lsw.basic.core.mvp.AppView;
import lsw.data.entity.AppUserInfo;

interface AccountLoginController {
    interface View extends AppView {

        void onLoginSuccess(String messag, AppUserInfo appUserInfo);

    }

    interface Presenter {

        /**
         * 账号登录
         */
        void loginAccount(String userAccount, String loginPwd);

    }
}
