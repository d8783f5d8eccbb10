/*
 * Fetches the logistics record of one order: the order id is posted to the trade logistics path
 * and the reply data is mapped onto a LogisticsBean for the callback.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.logistics.LogisticsBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

/**
 * 物流相关
 */
public class LogisticsActionModel {

    public void getLogisticsInfo(final long orderId, final Callback<LogisticsBean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        // The order id goes out under the plain key "id", e.g. 1001 becomes {"id":1001}.
        jsonObject.addProperty("id", orderId);

        String url = URI.getBaseApiUri() + "trade/logistics";
        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                LogisticsBean logisticsBean = JsonUtil.json2Object(dataJson, LogisticsBean.class);
                pCallback.onSuccess(baseModel, logisticsBean);
            }
        });
    }

}
