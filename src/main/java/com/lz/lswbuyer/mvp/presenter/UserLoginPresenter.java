/*
 * Presenter for login. It checks that both fields are non-empty, sends them through
 * UserActionModel, and reports success or failure to the LoginView.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.mvp.model.UserActionModel;
import com.lz.lswbuyer.mvp.view.LoginView;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * description: 用户登录Presenter
 */
public class UserLoginPresenter implements IUserLoginPresenter {
    private final LoginView mLoginView;
    private final UserActionModel mUserActionModel;

    public UserLoginPresenter(LoginView loginView) {
        this.mLoginView = loginView;
        mUserActionModel = new UserActionModel();
    }

    @Override
    public void login(String userName, String pwd) {
        // A null or empty name or password stops here with a toast, and the view gets neither
        // loginSuccess nor loginError.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showCenter(App.getContext(), "用户名或密码不能为空");
            return;
        }
        mUserActionModel.login(userName, pwd, new LoginCallback());
    }

    public class LoginCallback extends Callback<UserBaseBean> {

        @Override
        public void onSuccess(BaseModel baseModel, UserBaseBean bean) {
            // Success needs code 200 and a user bean. Any other reply, including code 200 with no
            // bean, goes to loginError with the server message.
            if (200 == baseModel.code && bean != null) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
                mLoginView.loginSuccess(bean);
            } else {
                mLoginView.loginError(baseModel.msg);
            }
        }
    }

}
