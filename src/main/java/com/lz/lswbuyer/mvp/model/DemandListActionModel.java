/*
 * Sends the buyer's demand-list requests through Http.post and turns each JSON reply into the type
 * its Callback expects. Listing posts the request bean and parses the reply data into a
 * DemandEntryBean. Delete and close post a small JSON body from body() that holds only the demand
 * id. Each JsonCallback wraps the caller's callback, and the same callback is also passed as
 * Http.post's last argument; only onSuccess is overridden here.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

/**
 * The demand list of the entry screen: list, delete and close (the same calls as DemandStore).
 */
public final class DemandListActionModel {

    public void getNeedList(DemandRequestBean requestBean, final Callback<DemandEntryBean> pCallback) {
        Http.post(URI.getBaseApiUri() + "buyer/demand/list/v3", requestBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data JSON is converted to a DemandEntryBean before it reaches the caller.
                pCallback.onSuccess(baseModel, JsonUtil.json2Object(dataJson, DemandEntryBean.class));
            }
        }, pCallback);
    }

    public void deleteListItem(long demandId, final Callback<String> pCallback) {
        Http.post(URI.getBaseApiUri() + "demand/delete/v2", body(demandId), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The raw data string is passed on unparsed.
                pCallback.onSuccess(baseModel, dataJson);
            }
        }, pCallback);
    }

    public void closeDemandItem(long demandId, final Callback<Boolean> pCallback) {
        Http.post(URI.getBaseApiUri() + "demand/finish/v2", body(demandId), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Success becomes a boolean: true only when the reply's code is 200, so any other
                // code that reaches onSuccess yields false.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        }, pCallback);
    }

    /**
     * Builds the body as a JSON string holding only the id; for id 42 it is {"demandId":42}.
     */
    private static String body(long demandId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("demandId", demandId);
        return jsonObject.toString();
    }
}
