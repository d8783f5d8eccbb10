/*
 * Callbacks for a login attempt: the UserBaseBean on success, or a message string on error.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.user.UserBaseBean;

public interface LoginView {

    void loginSuccess(UserBaseBean result);

    void loginError(String s);
}
