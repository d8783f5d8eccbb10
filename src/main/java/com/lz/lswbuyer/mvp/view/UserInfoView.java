/*
 * Callbacks that deliver the fetched user info and the BaseModel response after the info is
 * edited.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserInfoBean;

public interface UserInfoView {

    void onGetInfoSuccess(UserInfoBean info);

    void onEditInfoSuccess(BaseModel result);
}
