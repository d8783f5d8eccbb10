/*
 * Contract for logging in with a login type and a user name.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 用户登录
 */
public interface IUserLoginPresenter {
    void login(String loginType, String userName);
}
