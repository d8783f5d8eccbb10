/*
 * One operation taking mobile, verification code and new password.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IFindPasswordPresenter {

    void findPassword(String mobile, String verificationCode, String password);
}
