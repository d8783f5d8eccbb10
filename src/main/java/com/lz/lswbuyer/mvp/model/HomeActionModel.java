/*
 * Loads the home screen data in one request. The body is empty, and JsonUtil converts the data
 * part of the reply into a HomeBean for the presenter.
 */
package com.lz.lswbuyer.mvp.model;

import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.home.HomeBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

public final class HomeActionModel {

    public void index(final Callback<HomeBean> pCallback) {
        String url = "http://mapi.shopmall.example/home/index";

        // An empty string is posted because the home index takes no parameters.
        Http.post(url, "", new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                HomeBean homeBean = JsonUtil.json2Object(dataJson, HomeBean.class);
                pCallback.onSuccess(baseModel, homeBean);
            }
        });
    }

}
