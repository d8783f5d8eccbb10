/*
 * Callbacks for an SMS-code login: the parsed user on success, the server message on failure.
 */
package com.fenbelix.presenter.common.login;

import com.fenbelix.model.common.UserInfoBean;
import com.fenbelix.view.HintView;

/**
 * Result of a login with an SMS code.
 */
public interface UserSmsLoginView extends HintView {

    void loginSuccess(UserInfoBean bean);

    void loginError(String msg);
}
