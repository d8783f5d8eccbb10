/*
 * Every call except getNeedList builds its body with body(demandId) and sends it as a JSON string;
 * getNeedList posts the request bean itself. Calls that only report success go through
 * postForResult, which turns the reply code into a Boolean. getDemandDetails and getNeedList
 * instead map the data part with JsonUtil into their beans. Every reply reaches pCallback together
 * with its BaseModel.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandListBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

/**
 * Demand endpoints of the old screens. Each call posts {"demandId": id} (plus its own field) and
 * hands the parsed data to pCallback; the Boolean results are true for code 200.
 */
public final class DemandActionModel {

    public void getDemandDetails(long demandId, final Callback<DemandDetailsBean> pCallback) {
        Http.post(URI.getBaseApiUri() + "demand/get/v2", body(demandId).toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, JsonUtil.json2Object(dataJson, DemandDetailsBean.class));
            }
        }, pCallback);
    }

    public void resend(long demandId, Callback<Boolean> pCallback) {
        // resend posts to a path outside the demand/.../v2 set that the other calls use.
        postForResult("buyer/demand/refreshTime", body(demandId), pCallback);
    }

    public void finish(long demandId, Callback<Boolean> pCallback) {
        postForResult("demand/finish/v2", body(demandId), pCallback);
    }

    public void cancel(long demandId, Callback<Boolean> pCallback) {
        postForResult("demand/cancel/v2", body(demandId), pCallback);
    }

    /**
     * update and delay build the same body shape, demandId plus expireTime, and differ only in the
     * path they post to.
     */
    public void update(long demandId, String expireTime, Callback<Boolean> pCallback) {
        JsonObject body = body(demandId);
        body.addProperty("expireTime", expireTime);
        postForResult("demand/update/v2", body, pCallback);
    }

    public void delay(long demandId, String time, Callback<Boolean> pCallback) {
        JsonObject body = body(demandId);
        body.addProperty("expireTime", time);
        postForResult("demand/delay/v2", body, pCallback);
    }

    public void getNeedList(DemandRequestBean requestBean, final Callback<DemandListBean> pCallback) {
        Http.post(URI.getBaseApiUri() + "demand/list/v2", requestBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, JsonUtil.json2Object(dataJson, DemandListBean.class));
            }
        }, pCallback);
    }

    public void deleteDemand(long demandId, Callback<Boolean> pCallback) {
        postForResult("demand/delete/v2", body(demandId), pCallback);
    }

    /**
     * Builds a new JsonObject on every call, so a caller can add fields without affecting any
     * other request.
     */
    private static JsonObject body(long demandId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("demandId", demandId);
        return jsonObject;
    }

    /**
     * path is appended to the base api uri with no separator added, so it must not begin with a
     * slash, and none of the paths above do.
     */
    private static void postForResult(String path, JsonObject body, final Callback<Boolean> pCallback) {
        Http.post(URI.getBaseApiUri() + path, body.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The Boolean only compares code with 200; for example, code 500 reaching
                // onSuccess yields false rather than an error.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        }, pCallback);
    }
}
