/*
 * Turns a login request from a LoginView into a call on the shared UserStore and routes the answer
 * back to the view. On success the returned JSON data is parsed into a UserBaseBean; on error null
 * is passed instead. In both cases the server message is toasted before loginSuccess is called.
 */
package com.lz.lswbuyer.ui.view.user.mvp;

import com.google.gson.Gson;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;

import rx.Subscriber;

/**
 * 用户登录Presenter
 */
public class UserLoginPresenter {
    private LoginView view;
    private UserStore store;

    /**
     * 构造器
     *
     * @param view 界面接口
     */
    public UserLoginPresenter(LoginView view) {
        this.view = view;
        store = UserStore.newInstance();
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param pwd      密码
     */
    public void login(String userName, String pwd) {
        Subscriber<String> subscriber = new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {
                UserBaseBean userBean = new Gson().fromJson(data, UserBaseBean.class);
                UserLoginPresenter.this.view.onToast(msg);
                UserLoginPresenter.this.view.loginSuccess(userBean);
            }

            @Override
            public void onError(String message) {
                UserLoginPresenter.this.view.onToast(message);
                // Failure is reported through the same callback with null, as the LoginView
                // contract describes.
                UserLoginPresenter.this.view.loginSuccess(null);
            }
        };
        store.login(userName, pwd, subscriber);
    }

}
