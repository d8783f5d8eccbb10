/*
 * Fetches a page of demand entries. The request bean is posted as-is, and the data part of the
 * reply is parsed by Gson into one DemandEntryBean. That bean is handed to the presenter together
 * with the reply envelope.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

public class DemandRedModel {

    public void getNeedList(DemandRequestBean requestBean, final Callback<DemandEntryBean> pCallback) {
        String url = "http://mapi.shopmall.example/demand/list/v2";
        Http.post(url, requestBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The TypeToken builds the target type at runtime; for a non-generic class like
                // DemandEntryBean this is the same as passing DemandEntryBean.class.
                DemandEntryBean needSimpleBeans = new Gson().fromJson(dataJson, new TypeToken<DemandEntryBean>() {
                }.getType());
                pCallback.onSuccess(baseModel, needSimpleBeans);
            }
        }, pCallback);
    }
}
