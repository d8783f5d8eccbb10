/*
 * Contract for reading the user's profile and saving an edited profile.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.user.UserInfoBean;

public interface IUserInfoPresenter {
    void getInfo();

    void editInfo(UserInfoBean userInfoBean);
}
