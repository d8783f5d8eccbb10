/*
 * Runs the shop search: getShopList posts the caller's request object and reads the data as a list
 * of shops, and getSearchOptions fetches the filter options for that search. Both build a URL
 * under the base API URI and forward the parsed result with the BaseModel to the callback. Nothing
 * is kept between calls.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.search.shop.SearchShopRequestData;
import com.lz.lswbuyer.model.api.response.search.shop.SearchShopResponseOptionsData;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

import java.util.List;

/**
 * 寻找店铺
 */
public class FindShopActionModel {

    /**
     * 寻找店铺列表
     *
     * @param requestData
     * @param pCallback
     */
    public void getShopList(SearchShopRequestData requestData, final Callback<List<ShopListBean>> pCallback) {
        String url = URI.getBaseApiUri() + "buyer/search/shop/v1";
        Http.post(url, requestData, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data string must be a JSON array; the TypeToken keeps ShopListBean as the
                // element type for Gson.
                List<ShopListBean> shopListBeans = new Gson().fromJson(dataJson, new TypeToken<List<ShopListBean>>() {}.getType());
                pCallback.onSuccess(baseModel, shopListBeans);
            }
        });
    }

    /**
     * 获取搜索条件
     *
     * @param pCallback
     */
    public void getSearchOptions(final Callback<SearchShopResponseOptionsData> pCallback) {
        String url = URI.getBaseApiUri() + "search/option/shop";
        // No filter input is needed, so an empty Object is posted as the body and the data becomes
        // one options bean.
        Http.post(url, new Object(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                SearchShopResponseOptionsData searchShopResponseOptionsData = JsonUtil.json2Object(dataJson, SearchShopResponseOptionsData.class);
                pCallback.onSuccess(baseModel, searchShopResponseOptionsData);
            }
        });

    }

}
