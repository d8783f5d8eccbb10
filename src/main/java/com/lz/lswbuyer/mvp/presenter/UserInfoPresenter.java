/*
 * Presenter that loads and edits the current user's profile through UserActionModel and reports
 * the results to a UserInfoView; each call builds a new callback.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserInfoBean;
import com.lz.lswbuyer.mvp.model.UserActionModel;
import com.lz.lswbuyer.mvp.view.UserInfoView;

/**
 * description: 用户信息Presenter
 */
public class UserInfoPresenter implements IUserInfoPresenter {


    private UserInfoView userInfoView;
    private UserActionModel userActionModel;

    public UserInfoPresenter(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        this.userActionModel = new UserActionModel();
    }

    @Override
    public void getInfo() {
        userActionModel.getInfo(new GetUserInfoCallback());
    }

    @Override
    public void editInfo(UserInfoBean userInfoBean) {
        userActionModel.editInfo(userInfoBean, new EditInfoCallback());
    }

    public class EditInfoCallback extends Callback<Void> {

        @Override
        public void onSuccess(BaseModel baseModel, Void bean) {
            // Only code 200 reaches the view, which gets the BaseModel itself because the edit
            // returns no data; other codes are dropped silently.
            if (baseModel.code == 200) {
                userInfoView.onEditInfoSuccess(baseModel);
            }
        }
    }

    public class GetUserInfoCallback extends Callback<UserInfoBean> {

        @Override
        public void onSuccess(BaseModel baseModel, UserInfoBean bean) {
            // The profile reaches the view only for code 200 with a non-null bean; otherwise
            // nothing is reported.
            if (baseModel.code == 200 && bean != null) {
                userInfoView.onGetInfoSuccess(bean);
            }
        }
    }


}
