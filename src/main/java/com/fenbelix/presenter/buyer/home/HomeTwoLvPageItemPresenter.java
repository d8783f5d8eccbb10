/*
 * Requests the items of a second-level page tab and hands the parsed result to the view. The
 * nested HomeTwoStore wraps each request in the common BaseModel envelope, serializes it with
 * Gson, and posts it through a Retrofit HomeTwoApi created from the shared sRetrofit. The banner
 * subclass reuses the same store through mStore.
 */
package com.fenbelix.presenter.buyer.home;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.buyer.home.req.HomeTwoLevelPageItemData;
import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.HomeTwoLvPageItemView;
import com.google.gson.Gson;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 二级页商品: posts the tab request to home/second/item/v1 and hands the items to the view.
 */
public class HomeTwoLvPageItemPresenter {

    private final HomeTwoLvPageItemView mView;
    /**
     * Package-visible so HomeTwoLvPageBannerPresenter can post banner requests through the same
     * store.
     */
    final HomeTwoStore mStore = new HomeTwoStore();

    public HomeTwoLvPageItemPresenter(HomeTwoLvPageItemView view) {
        mView = view;
    }

    public void twoLevelPageItemV1(HomeTwoLevelPageItemData req) {
        mStore.items(req, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                mView.onGetItemData(new Gson().fromJson(data, HomeTwoItemBean.class));
            }

            // On a non-200 code the view still gets onGetItemData, with null, after PSubscriber's
            // toast and dialog dismissal. Implementations must therefore accept null.
            @Override
            public void onError(String message) {
                super.onError(message);
                mView.onGetItemData(null);
            }
        });
    }

    static class HomeTwoStore extends Store {
        private final HomeTwoApi mApi = sRetrofit.create(HomeTwoApi.class);

        void items(HomeTwoLevelPageItemData req, Subscriber<String> subscriber) {
            // The request goes into the data field of the envelope from getBaseModel, and the
            // whole envelope is sent as the JSON string body. banners builds its data the same
            // way, as a map holding only index.
            BaseModel baseModel = getBaseModel();
            baseModel.data = req;
            postRequest(mApi.items(getGson().toJson(baseModel)), subscriber);
        }

        void banners(int index, Subscriber<String> subscriber) {
            BaseModel baseModel = getBaseModel();
            java.util.Map<String, Object> data = new java.util.HashMap<>();
            data.put("index", index);
            baseModel.data = data;
            postRequest(mApi.banners(getGson().toJson(baseModel)), subscriber);
        }
    }

    interface HomeTwoApi {
        // ApiPath.HOME_TWO_LEVEL_PAGE_ITEM
        @POST("home/second/item/v1")
        Observable<String> items(@Body String body);

        // ApiPath.HOME_TWO_LEVEL_PAGE_BANNER
        @POST("home/second/v1")
        Observable<String> banners(@Body String body);
    }
}
