/*
 * Loads demand units and submits or updates purchase demands. All three methods post to their
 * endpoints and parse the reply's data string with Gson into a typed bean before passing it to the
 * presenter. The create and update calls turn the purchase bean into a JSON string first instead
 * of handing the object to Http.post.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.DemandReleaseSuccessBean;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandPurchaseBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

public class DemandUnitModel {

    public void getDemandUnit(final Callback<DemandUnitBean> pCallback) {
        String url = "http://mapi.shopmall.example/demand/unit/v2";
        // No request parameters are needed, so an empty string is posted as the body.
        Http.post(url, "", new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                DemandUnitBean demandUnitBean = new Gson().fromJson(dataJson, new TypeToken<DemandUnitBean>() {
                }.getType());
                pCallback.onSuccess(baseModel, demandUnitBean);
            }
        }, pCallback);

    }

    /**
     * Despite its name, this method creates a demand: it posts the purchase bean and returns the
     * server's release result.
     */
    public void getDemand(DemandPurchaseBean demandPurchaseBean, final Callback<DemandReleaseSuccessBean> pCallback) {
        String url = "http://mapi.shopmall.example/buyer/demand/add/v3";
        // The bean is serialized here, so Http.post receives a finished JSON string rather than an
        // object.
        String request = new Gson().toJson(demandPurchaseBean);
        Http.post(url, request, new JsonCallback(pCallback) {

            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                DemandReleaseSuccessBean bean = new Gson().fromJson(dataJson, new TypeToken<DemandReleaseSuccessBean>() {
                }.getType());
                pCallback.onSuccess(baseModel, bean);
            }
        }, pCallback);
    }

    /**
     * Mirrors getDemand, but targets the update endpoint; the request and reply types are the
     * same.
     */
    public void getUpdateDemand(DemandPurchaseBean demandPurchaseBean, final Callback<DemandReleaseSuccessBean> pCallback) {
        String url = "http://mapi.shopmall.example/buyer/demand/update/v3";
        String request = new Gson().toJson(demandPurchaseBean);
        Http.post(url,
                request, new JsonCallback(pCallback) {

                    @Override
                    public void onSuccess(BaseModel baseModel, String dataJson) {
                        DemandReleaseSuccessBean bean = new Gson().fromJson(dataJson, new TypeToken<DemandReleaseSuccessBean>() {
                        }.getType());
                        pCallback.onSuccess(baseModel, bean);
                    }
                }, pCallback);
    }
}
