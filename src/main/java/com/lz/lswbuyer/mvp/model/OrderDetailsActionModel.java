/*
 * Fetches the details of one order. The order id goes into a small JSON body, and Gson maps the
 * reply's data string straight onto OrderDetailsBean.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.app.order.details.OrderDetailsBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

public class OrderDetailsActionModel {

    public void getDetails(long orderId, final Callback<OrderDetailsBean> pCallback) {
        // The server expects the order id under the key "id", not "orderId"; for example, 7 is
        // sent as {"id":7}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", orderId);
        String url = "http://mapi.shopmall.example/trade/detail";
        String jsonBody = jsonObject.toString();
        Http.post(url, jsonBody, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Gson is given the class directly because OrderDetailsBean is not generic, so no
                // TypeToken is needed.
                OrderDetailsBean orderDetailsBean = new Gson().fromJson(dataJson, OrderDetailsBean.class);
                pCallback.onSuccess(baseModel, orderDetailsBean);
            }
        });
    }

}
