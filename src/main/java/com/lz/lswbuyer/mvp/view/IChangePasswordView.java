/*
 * Single callback that reports, as a boxed Boolean, whether a password change succeeded.
 */
package com.lz.lswbuyer.mvp.view;

public interface IChangePasswordView {
    void onChangePasswordSuccess(Boolean isSuccess);
}
