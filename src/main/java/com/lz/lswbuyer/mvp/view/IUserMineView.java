/*
 * Single callback that delivers the UserMineBean.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.user.UserMineBean;

public interface IUserMineView {
    void onGetMineSuccess(UserMineBean info);
}
