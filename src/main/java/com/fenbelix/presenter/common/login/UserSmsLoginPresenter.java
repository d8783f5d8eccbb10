/*
 * Logs in with a mobile number and an SMS code. The nested SmsLoginStore puts both into a map
 * under the keys mobile and code, wraps it in the BaseModel envelope and posts it through UserApi.
 * The reply is parsed into a UserInfoBean for loginSuccess.
 */
package com.fenbelix.presenter.common.login;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.common.UserInfoBean;
import com.fenbelix.network.api.buyer.UserApi;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with the mobile number and the SMS code sent to it (user/fastLogin/v2).
 */
public class UserSmsLoginPresenter {

    private final UserSmsLoginView view;
    private final SmsLoginStore store;

    public UserSmsLoginPresenter(UserSmsLoginView view) {
        this.view = view;
        store = new SmsLoginStore();
    }

    public void onSmsCodeLogin(String mobile, String code) {
        store.smsCodeLogin(mobile, code, new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg, String data) {
                UserInfoBean bean = new Gson().fromJson(data, UserInfoBean.class);
                view.loginSuccess(bean);
            }

            // Overrides without calling super, so on a non-200 code the view gets loginError with
            // the message but no toast and no dialog dismissal from PSubscriber. onFail still runs
            // afterwards and does nothing.
            @Override
            public void onError(String message) {
                view.loginError(message);
            }
        });
    }

    private static class SmsLoginStore extends Store {
        private final UserApi api = sRetrofit.create(UserApi.class);

        void smsCodeLogin(String mobile, String code, PSubscriber<String> subscriber) {
            Map<String, String> data = new HashMap<>();
            data.put("mobile", mobile);
            data.put("code", code);
            BaseModel baseModel = getBaseModel();
            baseModel.data = data;
            postRequest(api.userSmsCodeLogin(getGson().toJson(baseModel)), subscriber);
        }
    }
}
