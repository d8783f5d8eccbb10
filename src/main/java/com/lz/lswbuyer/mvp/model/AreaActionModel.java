/*
 * Puts the parent id into a JSON body and posts it to the area list path. On success, parses the
 * data part of the reply as a list of AreaBean and passes that list, together with the BaseModel,
 * to pCallback.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.util.List;

import lsw.data.model.res.area.AreaBean;

/**
 * The children of an area (public/area-list, body {"id": parentId}).
 */
public final class AreaActionModel {

    public void getAreaList(int parentID, final Callback<List<AreaBean>> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", parentID);
        Http.post(URI.getBaseApiUri() + "public/area-list", jsonObject.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The TypeToken keeps the generic List<AreaBean> type, which a plain class literal
                // would lose at runtime.
                List<AreaBean> areaBeans = new Gson().fromJson(dataJson, new TypeToken<List<AreaBean>>() {
                }.getType());
                pCallback.onSuccess(baseModel, areaBeans);
            }
        }, pCallback);
    }
}
