/*
 * Asks the server whether a newer app version exists and returns the parsed VersionBean to the
 * caller's Callback. A single POST with no body goes through Http. On success the data JSON is
 * parsed with a new Gson instance, not JsonUtil, and then forwarded with the BaseModel envelope.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.VersionBean;
import com.lz.lswbuyer.mvp.presenter.Callback;

public class VersionActionModel {
    public static final String TAG = "version";

    public VersionActionModel() {
    }

    /**
     * 检查新版本
     *
     * @param pCallback
     */
    public void checkNewVersion(final Callback<VersionBean> pCallback) {
        String url = "https://mapi.market.example/version/check";
        Http.post(url,null,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                Gson gson = new Gson();
                VersionBean versionBean = gson.fromJson(dataJson, VersionBean.class);
                pCallback.onSuccess(baseModel,versionBean);
            }
        });
    }
}
