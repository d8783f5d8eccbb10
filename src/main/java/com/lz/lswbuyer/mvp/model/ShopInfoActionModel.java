/*
 * Loads a shop's details and its items. getInfo posts the shop id and maps the reply with
 * JsonUtil. getItemList posts the search bean and picks the "items" array out of the reply data
 * before parsing it with Gson.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.shop.ShopInfoBean;
import com.lz.lswbuyer.model.entity.shop.ShopItemRetBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoActionModel {

    /**
     * 获取商店详情
     */
    public void getInfo(long shopId, Callback<ShopInfoBean> pCallback) {
        // The shop id is sent under the key "id".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", shopId);
        String url = "http://mapi.shopmall.example/shop/info";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // JsonUtil maps the whole data string onto ShopInfoBean.
                ShopInfoBean shopInfoBeans = JsonUtil.json2Object(dataJson, ShopInfoBean.class);
                pCallback.onSuccess(baseModel, shopInfoBeans);
            }
        }, pCallback);
    }

    /**
     * 获取店铺中的商品
     */
    public void getItemList(ShopItemRetBean shopItemBean, Callback<List<ItemListBean>> pCallback) {
        // Shop items come from the general item-search endpoint, filtered by the fields in
        // ShopItemRetBean.
        String url = "http://mapi.shopmall.example/search/item";
        Http.post(url, shopItemBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                try {
                    JSONObject jo = new JSONObject(dataJson);
                    // getString returns the "items" array as JSON text, which Gson then parses as
                    // a list of ItemListBean.
                    List<ItemListBean> goodsListBeans = new Gson().fromJson(jo.getString("items"), new TypeToken<List<ItemListBean>>() {
                    }.getType());
                    pCallback.onSuccess(baseModel, goodsListBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, pCallback);
    }
}
