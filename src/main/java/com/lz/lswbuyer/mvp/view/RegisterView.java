/*
 * Single callback that gives both the raw BaseModel response and the UserBaseBean when
 * registration completes.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;

public interface RegisterView {
    void onRegisterComplete(BaseModel result, UserBaseBean data);
}
