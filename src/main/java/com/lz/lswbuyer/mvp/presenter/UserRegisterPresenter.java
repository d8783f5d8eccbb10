/*
 * Presenter for registration. It checks the phone, the code and that the passwords match locally,
 * then sends the request through UserActionModel. RegisterCallback's onBefore and onAfter hooks
 * show and dismiss a progress dialog around the request.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.mvp.model.UserActionModel;
import com.lz.lswbuyer.mvp.view.RegisterView;
import com.lz.lswbuyer.utils.MatcherUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import okhttp3.Request;

/**
 * description: 注册presenter
 */
public class UserRegisterPresenter implements IUserRegisterPresenter {
    private final Context mContext;
    private final RegisterView mRegisterView;
    private final UserActionModel mUserActionModel;
    private ProgressDialog mProgressDialog;

    public UserRegisterPresenter(Context context, RegisterView registerView) {
        this.mContext = context;
        this.mRegisterView = registerView;
        mUserActionModel = new UserActionModel();
    }


    @Override
    public void register(String mobile, String yzm, String pwd1, String pwd2) {

        // The checks run in the order phone, code, passwords, and the first failure shows a toast
        // and returns without any request.
        if (!MatcherUtil.matchPhone(mobile)) {
            ToastUtil.showCenter(mContext, "不是合法的手机号");
            return;
        }

        if (TextUtils.isEmpty(yzm)) {
            ToastUtil.showCenter(mContext, "验证码有误");
            return;
        }

        // Only equality is checked, so two empty passwords pass; TextUtils.equals also treats two
        // nulls as equal.
        if (!TextUtils.equals(pwd1, pwd2)) {
            ToastUtil.showCenter(mContext, "两次密码不一致,请确认");
            return;
        }
        String pwd=pwd1;
        // A new dialog is created for each attempt when a context exists; with a null context the
        // callback hooks skip showing and dismissing it.
        if(mContext!=null){
            mProgressDialog=new ProgressDialog(mContext);
        }
        mUserActionModel.register(mobile, yzm, pwd, new RegisterCallback());
    }

    public class RegisterCallback extends Callback<UserBaseBean> {
        @Override
        public void onSuccess(BaseModel baseModel, UserBaseBean bean) {
            // Every reply goes to the view whatever its code, so judging success or failure is
            // left to the view.
            mRegisterView.onRegisterComplete(baseModel,bean);
        }

        @Override
        public void onBefore(Request request) {
            if (mProgressDialog!=null){
                mProgressDialog.show();
            }
        }

        @Override
        public void onAfter() {
            if (mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
        }
    }
}
