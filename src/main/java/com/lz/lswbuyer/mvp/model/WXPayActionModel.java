/*
 * Reports WeChat payment results back to the server: both getReturnUrl overloads post to the same
 * returnurl path under the base API URI and map the reply data onto a result bean. One sends only
 * a paymentId and yields a PayReturnBean. The other sends the resultStatus, result and memo
 * strings and yields a ConfirmResultBean.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

import lsw.data.model.res.pay.PayReturnBean;

/**
 * 微信支付
 */
public class WXPayActionModel {

    /**
     * 微信支付返回结果
     * paymentId
     */
    public void getReturnUrl(Long paymentId, final Callback<PayReturnBean> pCallback) {
        String url = URI.getBaseApiUri() + "pay/wechat/returnurl";

        JsonObject request = new JsonObject();
        // Gson writes a null paymentId as JSON null rather than skipping the field.
        request.addProperty("paymentId", paymentId);

        Http.post(url, request.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // Gson maps the data object straight onto PayReturnBean.
                PayReturnBean confirmResultBean = new Gson().fromJson(dataJson, PayReturnBean.class);
                pCallback.onSuccess(baseModel, confirmResultBean);
            }
        });
    }

    /**
     * 同步返回url
     *
     * @param resultStatus
     * @param result
     * @param memo
     * @param pCallback
     */
    public void getReturnUrl(String resultStatus, String result, String memo, final Callback<ConfirmResultBean> pCallback) {
        String url = URI.getBaseApiUri() + "pay/wechat/returnurl";

        final JsonObject jsonObj = new JsonObject();

        // All three values are sent as JSON strings under their own names, and a null one becomes
        // JSON null.
        jsonObj.addProperty("resultStatus", resultStatus);
        jsonObj.addProperty("result", result);
        jsonObj.addProperty("memo", memo);

        String bodyJson = jsonObj.toString();
        Http.post(url, bodyJson, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                ConfirmResultBean confirmResultBean = JsonUtil.json2Object(dataJson, ConfirmResultBean.class);
                pCallback.onSuccess(baseModel, confirmResultBean);
            }
        });
    }
}
