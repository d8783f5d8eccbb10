/*
 * Runs password recovery. findPassword shows a loading dialog and sends mobile, code and new
 * password through PasswordActionModel. The callback dismisses the dialog, signals success on code
 * 200, and then forwards any non-empty server message to the view for a toast.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.PasswordActionModel;
import com.lz.lswbuyer.mvp.view.FindPasswordView;

public class FindPasswordPresenter implements IFindPasswordPresenter {
    private Context mContext;
    private FindPasswordView findPasswordView;
    private PasswordActionModel passwordActionModel;

    public FindPasswordPresenter(Context mContext, FindPasswordView findPasswordView) {
        this.mContext = mContext;
        this.findPasswordView = findPasswordView;
        passwordActionModel = new PasswordActionModel();
    }

    @Override
    public void findPassword(String mobile, String verificationCode, String password) {
        findPasswordView.onShowLoadingDialog();
        passwordActionModel.find(mobile, verificationCode, password,
                new findPasswordCallback());
    }


    public class findPasswordCallback extends Callback<Void> {

        @Override
        public void onSuccess(BaseModel apiResponse, Void apiData) {
            // The dialog is closed before any code check, so it closes for success and failure
            // responses alike.
            findPasswordView.onDismissLoadingDialog();
            // Success is signalled before the message is shown, so the view sees
            // findPasswordSuccess first.
            if (apiResponse.code == 200) {
                findPasswordView.findPasswordSuccess();
            }
            String apiMessage = apiResponse.msg;
            if (!TextUtils.isEmpty(apiMessage)) {
                findPasswordView.onToast(apiMessage);
            }
        }
    }

}
