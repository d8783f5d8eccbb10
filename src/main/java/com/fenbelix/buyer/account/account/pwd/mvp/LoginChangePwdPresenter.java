/*
 * Runs the three login-password requests through the shared PwdStore and reports each outcome to
 * LoginChangePwdView. Every method shows a loading dialog. On success it parses the reply into
 * UserBaseBean and calls changeSuccess with true. On error it toasts the message and calls
 * changeSuccess with false and null. The first argument to changeSuccess tells the view which
 * request finished: 1 for the forced change, 2 for the normal change and 3 for setting a password;
 * onFail only dismisses the dialog.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;

public class LoginChangePwdPresenter implements ILoginChangePwdPresenter {

    private LoginChangePwdView loginChangePwdView;

    private PwdStore pwdStore;

    public LoginChangePwdPresenter(LoginChangePwdView loginChangePwdView) {
        this.loginChangePwdView = loginChangePwdView;
        pwdStore = PwdStore.newInstance();
    }

    @Override
    public void changLoginPwd(String oldPwd, String pwd, String code) {
        // The dialog is dismissed again in onSuccess, onError and onFail below.
        loginChangePwdView.onShowLoadingDialog();
        pwdStore.changLoginPwd(oldPwd, pwd, code, new PSubscriber<String>(loginChangePwdView) {
            @Override
            public void onSuccess(String msg, String data) {
                // If parsing or a view call throws, the stack trace is printed and the rest of
                // this block, including the dismiss and the toast, is skipped.
                try {
                    UserBaseBean userBaseBean = new Gson().fromJson(data, new TypeToken<UserBaseBean>() {
                    }.getType());
                    // The view receives the parsed bean before the dialog is dismissed and the
                    // server message is toasted.
                    loginChangePwdView.changeSuccess(2, true, userBaseBean);
                    loginChangePwdView.onDismissLoadingDialog();
                    loginChangePwdView.onToast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                loginChangePwdView.onDismissLoadingDialog();
                loginChangePwdView.onToast(message);
                // The bean is null on failure, so the view must check isSuccess before reading it.
                loginChangePwdView.changeSuccess(2, false,null);
            }

            @Override
            public void onFail(int code) {
                // Unlike PayChangPwdPresent, code -115 gets no special handling here; every code
                // only closes the dialog.
                loginChangePwdView.onDismissLoadingDialog();
            }
        });
    }

    @Override
    public void settingLoginPwd(String pwd, String code) {
        loginChangePwdView.onShowLoadingDialog();
        // Same flow as changLoginPwd, with type 3 and no old password.
        pwdStore.settingLoginPwd(pwd, code, new PSubscriber<String>(loginChangePwdView) {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    UserBaseBean userBaseBean = new Gson().fromJson(data, new TypeToken<UserBaseBean>() {
                    }.getType());
                    loginChangePwdView.changeSuccess(3, true, userBaseBean);
                    loginChangePwdView.onDismissLoadingDialog();
                    loginChangePwdView.onToast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                loginChangePwdView.onDismissLoadingDialog();
                loginChangePwdView.onToast(message);
                loginChangePwdView.changeSuccess(3, false, null);
            }

            @Override
            public void onFail(int code) {
                loginChangePwdView.onDismissLoadingDialog();
            }
        });
    }

    @Override
    public void reinforceChangLoginPwd(String oldPwd, String pwd) {
        loginChangePwdView.onShowLoadingDialog();
        // Same flow with type 1; the store sends no verification code for this request.
        pwdStore.reinforceChangLoginPwd(oldPwd, pwd, new PSubscriber<String>(loginChangePwdView) {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    UserBaseBean userBaseBean = new Gson().fromJson(data, new TypeToken<UserBaseBean>() {
                    }.getType());
                    loginChangePwdView.changeSuccess(1, true, userBaseBean);
                    loginChangePwdView.onDismissLoadingDialog();
                    loginChangePwdView.onToast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                loginChangePwdView.onDismissLoadingDialog();
                loginChangePwdView.onToast(message);
                loginChangePwdView.changeSuccess(1, false, null);
            }

            @Override
            public void onFail(int code) {
                loginChangePwdView.onDismissLoadingDialog();
            }
        });
    }

}
