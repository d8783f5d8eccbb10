/*
 * Sends demand create and update requests and turns each reply into a yes/no result for the
 * caller. Both methods post the request bean unchanged to their endpoint and report success only
 * when the reply's code is 200.
 */
package com.lz.lswbuyer.mvp.model;

import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.demand.AddDemandRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

public class DemandPublishActionModel {

    public void add(AddDemandRequestBean bean, final Callback<Boolean> pCallback) {
        String url = "http://mapi.shopmall.example/demand/add";
        Http.post(url, bean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The Boolean is derived from the reply code, not the data: code 200 gives true,
                // while any other code that still reaches onSuccess gives false.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    public void update(AddDemandRequestBean bean, final Callback<Boolean> pCallback) {
        String url = "http://mapi.shopmall.example/demand/update";
        Http.post(url, bean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Same rule as add, applied to the update reply.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

}
