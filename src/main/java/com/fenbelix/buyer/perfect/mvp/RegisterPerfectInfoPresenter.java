/*
 * Drives two requests for completing a new buyer's profile: submitting the registration data and
 * loading the data the profile page starts from. Each call goes through the shared
 * RegisterPerfectInfoStore. Each reply's data string is parsed with Gson into a bean that is
 * handed to RegisterPerfectInfoView. On error the view gets a toast and a null bean instead.
 */
package com.fenbelix.buyer.perfect.mvp;

import com.google.gson.Gson;
import com.fenbelix.buyer.model.PerfectInfoBean;
import com.fenbelix.buyer.model.RegisterBean;
import com.fenbelix.model.common.UserInfoBean;
import com.fenbelix.presenter.subscriber.PSubscriber;

public class RegisterPerfectInfoPresenter{
    private RegisterPerfectInfoView view;
    private RegisterPerfectInfoStore store;
    public RegisterPerfectInfoPresenter(RegisterPerfectInfoView view)
    {
        this.view = view;
        store =RegisterPerfectInfoStore.newInstance();
    }

    public void onRegisterPerfectInfo(RegisterBean bean) {

        store.onRegisterPerfectInfo(bean,new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // The data payload is JSON for a UserInfoBean, and the view receives the bean
                // before the toast of the server message.
                UserInfoBean bean = new Gson().fromJson(data,UserInfoBean.class);
                view.onRegisterPerfectInfo(bean);
                view.onToast(msg);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                // Views must accept null here, because null is how a failed registration is
                // signalled.
                view.onRegisterPerfectInfo(null);
            }
        });

    }

    public void onPerfectInfoBean() {
        store.onPerfectInfoBean(new PSubscriber(view) {
            @Override
            public void onSuccess(String msg, String data) {
                PerfectInfoBean bean = new Gson().fromJson(data,PerfectInfoBean.class);
                view.onPerfectInfoBean(bean);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.onPerfectInfoBean(null);
            }
        });
    }
}
