/*
 * Presenter for the "mine" page that requests the user's summary from UserActionModel and hands it
 * to the IUserMineView.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserMineBean;
import com.lz.lswbuyer.mvp.model.UserActionModel;
import com.lz.lswbuyer.mvp.view.IUserMineView;

/**
 * description: 我的页面Presenter
 */
public class UserMinePresenter implements IUserMinePresenter {

    private IUserMineView iUserMineView;
    private UserActionModel userActionModel;

    public UserMinePresenter(IUserMineView iUserMineView) {
        this.iUserMineView = iUserMineView;
        userActionModel = new UserActionModel();
    }

    @Override
    public void getMine() {
        userActionModel.getMine(new GetMineCallback());
    }


    public class GetMineCallback extends Callback<UserMineBean> {

        @Override
        public void onSuccess(BaseModel baseModel, UserMineBean apiData) {
            // Only a code 200 reply with data reaches the view; other replies are ignored, so the
            // view never gets a failure callback.
            if (baseModel.code == 200 && apiData != null) {
                iUserMineView.onGetMineSuccess(apiData);
            }
        }
    }
}
