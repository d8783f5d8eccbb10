/*
 * Sends the quick-payment SMS request. One lazily created store instance holds a Retrofit API and
 * a base model. Each request fills the model's data with trade ids, bind id and sign, serializes
 * it to JSON and posts it through the inherited postRequest, which delivers the reply as a String
 * to the caller's subscriber.
 */
package com.lz.lswbuyer.pay.platform;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public class PayQuickPaymentSmsStore extends Store {

    private final BaseModel baseModel;
    private final String baseJson;
    private final PayQuickPaymentSmsApi api;
    private static PayQuickPaymentSmsStore quickPaymentStore;

    private PayQuickPaymentSmsStore() {
        api = sRetrofit.create(PayQuickPaymentSmsApi.class);
        baseModel = getBaseModel();
        // data is cleared before the template model is serialized into baseJson.
        baseModel.data=null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static PayQuickPaymentSmsStore newInstance() {
        if (quickPaymentStore == null) {
            quickPaymentStore = new PayQuickPaymentSmsStore();
        }

        return quickPaymentStore;
    }

    public void getPaySmsCode(String[] tradeIds, long bindId, String sign,
                              Subscriber<String> subscriber) {
        // The keys tradeIds, bindId and sn form the request payload.
        Map<String,Object> data=new HashMap<>();
        data.put("tradeIds",tradeIds);
        data.put("bindId",bindId);
        data.put("sn",sign);
        baseModel.data=data;
        // baseModel is shared across calls. Each call overwrites its data and serializes the body
        // at once, so a later call does not alter an earlier body.
        String body = getGson().toJson(baseModel);
        Observable<String> observable=api.getPaySmsCode(body);
        postRequest(observable,subscriber);
    }


    /**
     * Retrofit interface whose method posts the prebuilt JSON string as the body and emits the raw
     * response string.
     */
    interface PayQuickPaymentSmsApi {
        @POST("buyer/pay/quickpay/pay/send-payment-sms/v1")
        Observable<String> getPaySmsCode(@Body String body);
    }


}
