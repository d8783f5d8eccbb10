/*
 * Gets the logistics names a shop offers for one item type. It posts the shop id and item type id,
 * then reads the "logisticsNames" array from the reply data. Gson turns that array into a String
 * array for the presenter.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopLogisticsListActionModel {

    public void getShopLogisticsList(long shopId, long itemTypeId, Callback<String[]> pCallback) {
        // The body has two keys; for example, shop 3 with type 5 becomes {"id":3,"itemTypeId":5}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", shopId);
        jsonObject.addProperty("itemTypeId", itemTypeId);
        String jsonParams = jsonObject.toString();
        String url = "http://mapi.shopmall.example/trade/shopLogisticsList";
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                try {
                    // This local jsonObject is declared inside the callback and does not refer to
                    // the request body built above.
                    JSONObject jsonObject = new JSONObject(dataJson);
                    String logisticsNames = jsonObject.getString("logisticsNames");
                    // For example, the data {"logisticsNames":["A","B"]} gives the text ["A","B"]
                    // from getString, which Gson turns into {"A","B"}.
                    String[] logisticsName = new Gson().fromJson(logisticsNames, String[].class);
                    pCallback.onSuccess(baseModel, logisticsName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, pCallback);
    }


}
