/*
 * Fetches category trees for the home page and for shop search as POSTs under the base API URI,
 * and parses the reply data with Gson before calling back. The first getList pulls the list out of
 * the "categoryTrees" key of an object. The overload expects the data to be the list itself.
 */
package com.lz.lswbuyer.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryActionModel {

    /**
     * 获取首页分类标签
     * @param pCallback 回调接口
     */
    public void getList(final Callback<List<CategoryBean>> pCallback) {
        final String url = URI.getBaseApiUri() + "public/category-tree";
        // The home tree needs no parameters, so the body is an empty string.
        String jsonParams = "";
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                JSONObject object = null;
                try {
                    if(!TextUtils.isEmpty(dataJson)){
                        object = new JSONObject(dataJson);
                        // getString throws JSONException when the key is missing; then, as with
                        // empty data, the callback is not called and the exception is only
                        // printed.
                        String categoryTrees =  object.getString("categoryTrees");
                        List<CategoryBean> categories = new Gson().fromJson(categoryTrees, new TypeToken<List<CategoryBean>>() {}.getType());
                        pCallback.onSuccess(baseModel, categories);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * get shop category tree
     *
     * @param pCallback
     */
    public void getList(Map<String, List<Long>> longHashMap, final Callback<List<ShopCategoryBean>> pCallback) {
        // The map itself is posted as the body, e.g. one key mapped to a list of long ids.
        final String url = URI.getBaseApiUri() + "search/shop/category-tree";
        Http.post(url, longHashMap, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                List<ShopCategoryBean> shopCategoryBeans = new Gson().fromJson(dataJson, new TypeToken<List<ShopCategoryBean>>() {}.getType());
                pCallback.onSuccess(baseModel, shopCategoryBeans);
            }
        });
    }

}
