/*
 * Loads the home page. The nested HomeStore posts an envelope with null data to
 * buyerHome/index/v1.5 through Retrofit, and on code 200 the reply is parsed into a
 * HomeDetailsBean for refreshUI.
 */
package com.fenbelix.presenter.common.home;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.HomeDetailsBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.HomeView;
import com.google.gson.Gson;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 首页: posts buyerHome/index/v1.5 and hands the home templates to the view.
 */
public class HomePresenter {

    private final HomeView mView;
    private final HomeStore mStore = new HomeStore();

    public HomePresenter(HomeView view) {
        mView = view;
    }

    public void getHomeData() {
        // No loading dialog is opened here, but PSubscriber still dismisses the view's dialog on
        // completion or error. It toasts the message on non-200 codes, and refreshUI is not called
        // then.
        mStore.home(new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                mView.refreshUI(new Gson().fromJson(data, HomeDetailsBean.class));
            }
        });
    }

    static class HomeStore extends Store {
        private final HomeApi mApi = sRetrofit.create(HomeApi.class);

        void home(Subscriber<String> subscriber) {
            BaseModel baseModel = getBaseModel();
            baseModel.data = null;
            postRequest(mApi.home(getGson().toJson(baseModel)), subscriber);
        }
    }

    interface HomeApi {
        // ApiPath.HOME
        @POST("buyerHome/index/v1.5")
        Observable<String> home(@Body String body);
    }
}
