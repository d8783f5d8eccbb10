package com.lz.lswbuyer.ui.view.user.mvp;

import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;

/**
 * 用户登录界面
 */
public interface LoginView extends HintView {

    /**
     * 登录结果回调
     *
     * @param userBean 用户基本信息，登录失败时为null
     */
    void loginSuccess(UserBaseBean userBean);
}
