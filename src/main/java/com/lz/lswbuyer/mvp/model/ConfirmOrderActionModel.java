/*
 * Posts the request bean unchanged to the v2 add path. On success, JsonUtil maps the data part of
 * the reply to ConfirmResultBean, which goes to pCallback with the raw BaseModel.
 */
package com.lz.lswbuyer.mvp.model;

import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.order.ConfirmOrderRequestBean;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

/**
 * Places the order of the confirm order page (trade/add/v2) and hands back the payment to make.
 */
public final class ConfirmOrderActionModel {

    public void confirmOrder(ConfirmOrderRequestBean confirmReqBean, final Callback<ConfirmResultBean> pCallback) {
        final String url = URI.getBaseApiUri() + "trade/add/v2";
        // Like getNeedList in DemandActionModel, this posts the bean object itself rather than a
        // prebuilt JSON string, through the Http.post overload that accepts one.
        Http.post(url, confirmReqBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                ConfirmResultBean resultBean = JsonUtil.json2Object(dataJson, ConfirmResultBean.class);
                pCallback.onSuccess(baseModel, resultBean);
            }
        }, pCallback);
    }
}
