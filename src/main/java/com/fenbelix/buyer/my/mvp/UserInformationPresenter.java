/*
 * Fetches the current user's profile through the shared ModifyInformationStore, parses the
 * returned JSON data with Gson into a UserInformationBean and passes it to the view.
 */
package com.fenbelix.buyer.my.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class UserInformationPresenter {

    private ModifyInformationStore store;
    private UserInformationView view;

    public UserInformationPresenter(UserInformationView view) {
        this.view = view;
        this.store = ModifyInformationStore.newInstance();
    }

    /**
     * 获取用户信息
     */
    public void onGetUserInformation() {
        store.onGetUserInformation(new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // Null or empty data gives the view a null bean, and onError does the same before
                // its toast, so the view must treat null as no profile.
                if (TextUtils.isEmpty(data)) {
                    view.onGetUserInformation(null);
                } else {
                    UserInformationBean bean = new Gson().fromJson(data, UserInformationBean.class);
                    view.onGetUserInformation(bean);
                }
            }

            @Override
            public void onError(String message) {
                view.onGetUserInformation(null);
                view.onToast(message);
            }
        });
    }
}
