/*
 * Loads item data: the detail of one item by id, a searched item list, and the search options used
 * to build that search. Each method posts under the base API URI and turns the reply data into a
 * bean before calling back. getItemList also checks the BaseModel code and unwraps the list from
 * an "items" key. No state is shared between calls.
 */
package com.lz.lswbuyer.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.item.ItemDetailBean;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.item.UseTagBean;
import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品相关
 */
public class ItemActionModel {


    /**
     * 获取商品详情页数据
     *
     * @param id
     * @param pCallback
     */
    public void getItemDetails(long id, final Callback<ItemDetailBean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        // The id is the only field, e.g. id 9 is sent as {"id":9}.
        jsonObject.addProperty("id", id);

        String url = URI.getBaseApiUri() + "item/detail";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // JsonUtil.json2Object maps the whole data object onto one ItemDetailBean.
                ItemDetailBean itemDetailsBean = JsonUtil.json2Object(dataJson, ItemDetailBean.class);
                pCallback.onSuccess(baseModel, itemDetailsBean);
            }

        }, pCallback);
    }

    /**
     * item list ,normal search, flavor index
     *
     * @param pCallback
     */
    public void getItemList(SearchItemRequestBean searchItemBean, final Callback<List<ItemListBean>> pCallback) {
        // A null request sends nothing, so the callback is never called in that case.
        if (searchItemBean != null) {
            String url = URI.getBaseApiUri() + "search/item/v1";
            Http.post(url, searchItemBean, new JsonCallback(pCallback) {
                @Override
                public void onSuccess(BaseModel baseModel, String dataJson) {
                    // Only code 200 leads to parsing; any other code forwards null data with the
                    // same BaseModel.
                    if(baseModel.code==200){
                        JSONObject object = null;
                        try {
                            // With code 200 but empty data, or data without an "items" key, the
                            // callback gets a null list. The JSONException is also printed.
                            if(!TextUtils.isEmpty(dataJson)){
                                object = new JSONObject(dataJson);
                                String items =  object.getString("items");
                                // Gson parses the "items" array text; the TypeToken keeps
                                // ItemListBean as the element type.
                                List<ItemListBean> itemListBeans = new Gson().fromJson(items, new TypeToken<List<ItemListBean>>() {}.getType());
                                pCallback.onSuccess(baseModel, itemListBeans);
                            } else {
                                pCallback.onSuccess(baseModel, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pCallback.onSuccess(baseModel, null);
                        }
                    }else{
                        pCallback.onSuccess(baseModel,null);
                    }

                }
            }, pCallback);
        }

    }

    /**
     * item search conditions
     *
     * @param pCallback
     */
    public void getUseTag(final Callback<UseTagBean> pCallback) {
        String url = URI.getBaseApiUri() + "search/option/item";
        // Search options take no input; an empty Object is the body, and the data becomes one
        // UseTagBean.
        Http.post(url, new Object(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                UseTagBean useTagBean = JsonUtil.json2Object(dataJson, UseTagBean.class);
                pCallback.onSuccess(baseModel, useTagBean);
            }
        }, pCallback);
    }
}
