/*
 * Posts the demand reply list query and the buyer have-stock request as JSON bodies built from one
 * shared base model. The single, lazily created store reuses that model for every call. Just
 * before serializing it, each call replaces the model's data field with a map of that call's
 * parameters.
 */
package com.fenbelix.buyer.demand.mvp;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public class DemandReceivingStore extends Store {

    interface DemandReceivingApi {
        //买家接单列表
        @POST("buyer/demand/reply/list/v3")
        Observable<String> onGetDemandReceivingList(@Body String body);

        //买家有货
        @POST("buyer/demand/reply/view/v1")
        Observable<String> onBuyersHave(@Body String body);
    }

    /**
     * Created on the first newInstance call; later calls return this same object.
     */
    private static         DemandReceivingStore store;
    private final          DemandReceivingApi   api;
    private final          BaseModel            baseModel;
    private final String baseJson;

    private DemandReceivingStore() {
        api = sRetrofit.create(DemandReceivingApi.class);
        baseModel = getBaseModel();
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static DemandReceivingStore newInstance() {
        if (store == null) {
            store = new DemandReceivingStore();
        }
        return store;
    }

    /**
     * 接单列表
     *
     * @param pageNo
     * @param pageSize
     * @param demandId
     */
    public void onGetDemandReceivingList(int pageNo, int pageSize, long demandId, Subscriber<String> subscriber) {
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        // For page 1, size 20 and demand 42, the data map holds demandId 42, pageNo 1 and pageSize
        // 20; HashMap fixes no key order in the JSON.
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onGetDemandReceivingList(body);
        postRequest(observable, subscriber);
    }


    /**
     * 买家有货
     * @param itemId
     * @param shopId
     * @param demandId
     */
    public void onBuyersHave(long itemId, long shopId, long demandId, Subscriber<String> subscriber) {
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        data.put("itemId", itemId);
        data.put("shopId", shopId);
        // Replaces the data left by any earlier call on the shared model.
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onBuyersHave(body);
        postRequest(observable, subscriber);
    }

}
