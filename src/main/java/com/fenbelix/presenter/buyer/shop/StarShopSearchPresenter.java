/*
 * Searches items inside a shop. reqStarShopSearch passes the StarShopSearchBean to the nested
 * SearchStore, which wraps it in the common BaseModel envelope and posts it as a JSON string to
 * search/item through Retrofit. The JSON array reply is parsed into a list for the view.
 */
package com.fenbelix.presenter.buyer.shop;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.buyer.shop.req.StarShopSearchBean;
import com.fenbelix.model.buyer.shop.res.StarShopSearchListBean;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.fenbelix.view.buyer.shop.StarShopSearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 店铺内商品搜索: posts the request bean to search/item and hands the rows to the view.
 */
public class StarShopSearchPresenter {

    private final StarShopSearchView mView;
    private final SearchStore mStore = new SearchStore();

    public StarShopSearchPresenter(StarShopSearchView view) {
        mView = view;
    }

    /**
     * No loading dialog is shown here. The view gets resShopProduct with the parsed list on code
     * 200, or with null on any other code.
     */
    public void reqStarShopSearch(StarShopSearchBean bean) {
        mStore.search(bean, new PSubscriber<String>(mView) {
            @Override
            public void onSuccess(String msg, String data) {
                // A TypeToken keeps the List element type for Gson; null data gives a null list.
                List<StarShopSearchListBean> list = new Gson().fromJson(data, new TypeToken<List<StarShopSearchListBean>>() {
                }.getType());
                mView.resShopProduct(list);
            }

            // Calls super first, so the toast and dialog dismissal happen before the null reaches
            // the view.
            @Override
            public void onError(String message) {
                super.onError(message);
                mView.resShopProduct(null);
            }
        });
    }

    static class SearchStore extends Store {
        private final SearchApi mApi = sRetrofit.create(SearchApi.class);

        void search(StarShopSearchBean bean, Subscriber<String> subscriber) {
            BaseModel baseModel = getBaseModel();
            baseModel.data = bean;
            postRequest(mApi.search(getGson().toJson(baseModel)), subscriber);
        }
    }

    interface SearchApi {
        // ApiPath.STAR_SHOP_SEARCH (ApiPath is package-private)
        @POST("search/item")
        Observable<String> search(@Body String body);
    }
}
