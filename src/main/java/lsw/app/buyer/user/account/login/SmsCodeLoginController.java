/*
 * Contract for SMS-code login. The view receives the success message and user, and the presenter
 * offers registration by mobile, SMS, invitation and imgCodeOne codes as well as password login.
 */
package lsw.app.buyer.user.account.login;

import lsw.basic.core.mvp.AppView;
import lsw.data.entity.AppUserInfo;

interface SmsCodeLoginController {
    interface View extends AppView {

        void onLoginSuccess(String messag, AppUserInfo appUserInfo);
    }

    interface Presenter {

        /**
         * 手机号注册
         */
        void registerAccount(String mobileCode, String userMobile,
                                    String smsCode, String invitationCode, final String imgCodeOne);
        /**
         * 账号登录
         */
        void loginAccount(String userAccount, String loginPwd);
    }
}
