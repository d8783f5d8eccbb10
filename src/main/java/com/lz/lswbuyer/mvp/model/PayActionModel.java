/*
 * Requests payment signatures and prepay data, then reports the payment result back to the server.
 * The sign and prepay methods pass the reply's data string through unparsed, so the caller hands
 * it on to the payment SDK. returnurl posts the three SDK result fields and parses a
 * ConfirmResultBean.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.model.entity.pay.PayBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;

public class PayActionModel {

    /**
     * Signs one existing payment, identified by paymentId.
     */
    public void aliPaySign4PaymentID(long paymentID, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/pay/getsign";
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("paymentId", paymentID);
        String bodyJson = jsonObj.toString();
        Http.post(url, bodyJson, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // dataJson is returned raw; no parsing is done here.
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

    /**
     * Signs by trade ids instead of a payment id; the PayBean is posted as an object.
     */
    public void aliPaySign4OrderID(PayBean pay, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/pay/getSignByTradeIds";
        Http.post(url, pay, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

    /**
     * The WeChat prepay is overloaded: this version takes a single payment id.
     */
    public void wxPayRequest(long paymentId, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/pay/wechat/prepay";
        JsonObject request = new JsonObject();
        request.addProperty("paymentId", paymentId);
        Http.post(url, request.toString(), new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

    /**
     * This overload posts a PayBean of trade ids to the trade-id prepay endpoint.
     */
    public void wxPayRequest(PayBean payBean, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/pay/wechat/prepayByTradeIds";
        Http.post(url, payBean, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        });
    }

    /**
     * Passes the three strings returned by the payment SDK back to the server unchanged.
     */
    public void returnurl(String resultStatus, String result, String memo, final Callback<ConfirmResultBean> pCallback) {
        String url = "http://mapi.shopmall.example/pay/returnurl";
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("resultStatus", resultStatus);
        jsonObj.addProperty("result", result);
        jsonObj.addProperty("memo", memo);
        // The keys "resultStatus", "result" and "memo" are sent exactly as the SDK names them.
        String bodyJson = jsonObj.toString();
        Http.post(url, bodyJson, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // JsonUtil turns the server's confirmation into ConfirmResultBean for the caller.
                ConfirmResultBean confirmResultBean = JsonUtil.json2Object(dataJson, ConfirmResultBean.class);
                pCallback.onSuccess(baseModel, confirmResultBean);
            }
        });
    }

}
