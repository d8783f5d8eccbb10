/*
 * Single callback for every login-password request; type 1, 2 or 3 names the request, and
 * userBaseBean is null on failure.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;

public interface LoginChangePwdView extends HintView {

    void changeSuccess(int type, boolean isSuccess, UserBaseBean userBaseBean);
}
