/*
 * Contract for changing the password, given the old one and the new one.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 修改密码
 */
public interface IChangePasswordPresenter {
    void changePassword(String oldPassword, String newPassword);
}
