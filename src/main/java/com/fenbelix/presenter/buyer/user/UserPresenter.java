/*
 * Loads the personal center data. The nested UserMineStore posts an envelope with an empty map as
 * data through UserApi.userMine, and the presenter parses the reply into a UserMineBean for the
 * view.
 */
package com.fenbelix.presenter.buyer.user;

import android.text.TextUtils;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.buyer.user.UserMineBean;
import com.fenbelix.network.api.buyer.UserApi;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.user.UserView;
import com.google.gson.Gson;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 个人中心数据
 */
public class UserPresenter {

    private final UserView view;
    private final UserMineStore store = new UserMineStore();

    public UserPresenter(UserView view) {
        this.view = view;
    }

    public void deGetUserMine() {
        store.userMine(new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // A null or empty body sends null to onUserInfo instead of going to Gson. This
                // call shows no loading dialog.
                if (TextUtils.isEmpty(data)) {
                    view.onUserInfo(null);
                } else {
                    view.onUserInfo(new Gson().fromJson(data, UserMineBean.class));
                }
            }
        });
    }

    static class UserMineStore extends Store {
        private final UserApi api = sRetrofit.create(UserApi.class);

        void userMine(Subscriber<String> subscriber) {
            BaseModel baseModel = getBaseModel();
            // An empty map rather than null, so the body carries an empty object as data.
            baseModel.data = new HashMap();
            postRequest(api.userMine(getGson().toJson(baseModel)), subscriber);
        }
    }
}
