/*
 * Loads the buyer's trade list and runs per-order actions: cancel, confirm and remind the seller
 * to ship. The list request posts its bean and parses an OrderListData. Each action posts {"id":
 * id} and turns the reply code into a Boolean.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.order.list.OrderListRequestBean;
import com.lz.lswbuyer.model.api.response.order.list.OrderListData;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

public class OrderListActionModel {


    /**
     * The request bean goes to Http.post as an object, and JsonUtil maps the data string onto
     * OrderListData.
     */
    public void getTradeOrderList(OrderListRequestBean orderListRequestBean, final Callback<OrderListData> pCallback) {
        String url = "http://mapi.shopmall.example/trade/list/v3";
        Http.post(url, orderListRequestBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                OrderListData orderListData = JsonUtil.json2Object(dataJson, OrderListData.class);
                pCallback.onSuccess(baseModel, orderListData);
            }
        }, pCallback);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(long id, final Callback<Boolean> pCallback) {
        // Only the order id is sent, under the key "id".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String url = "http://mapi.shopmall.example//trade/cancel";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The Boolean comes from the code alone: 200 gives true, and any other code that
                // reaches onSuccess gives false.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        }, pCallback);
    }

    /**
     * 确认订单
     */
    public void confirmOrder(long id, final Callback<Boolean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String url = "http://mapi.shopmall.example//trade/confirm";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Same code-200 rule as cancelOrder, applied to the confirm reply.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        }, pCallback);
    }

    /**
     * 提醒商城发货
     */
    public void remindDelivery(long tradeId, final Callback<Boolean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        // The trade id goes under the generic key "id", like the other order actions.
        jsonObject.addProperty("id", tradeId);
        String url = "http://mapi.shopmall.example//trade/notifySellerDeliver";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        }, pCallback);
    }
}
