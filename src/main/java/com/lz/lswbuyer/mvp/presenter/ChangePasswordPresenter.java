/*
 * Submits a password change with a verification code and reports success to IChangePasswordView. A
 * new ChangePasswordCallback is made for each call. The server message, if any, is toasted first.
 * The view is called only when the code is 200, so any other code ends with the toast alone.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.PasswordActionModel;
import com.lz.lswbuyer.mvp.view.IChangePasswordView;
import com.lz.lswbuyer.utils.ToastUtil;

public class ChangePasswordPresenter implements IChangePasswordPresenter {

    private IChangePasswordView iChangePasswordView;
    private PasswordActionModel passwordActionModel;

    public ChangePasswordPresenter(IChangePasswordView iChangePasswordView) {
        this.iChangePasswordView = iChangePasswordView;
        this.passwordActionModel = new PasswordActionModel();
    }
    @Override
    public void changePassword(String verificationCode, String password) {
        passwordActionModel.change(verificationCode,password,new ChangePasswordCallback());
    }

    public class ChangePasswordCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }
            if (200 == baseModel.code) {
                iChangePasswordView.onChangePasswordSuccess(apiData);
            }
        }
    }
}
