/*
 * Builds JSON request bodies for loading and finishing a demand and posts them through a Retrofit
 * interface. A single instance is created lazily. Each call writes its parameters into the shared
 * base model's data field, serializes the whole model as the body, and passes the resulting
 * observable and the caller's subscriber to the inherited postRequest.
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

/**
 * 需求详情
 */
public class DemandDetailsStore extends Store {
    /**
     * Each endpoint takes an already serialized JSON string as its body and emits the raw response
     * string.
     */
    interface DemandDetailsApi {
        @POST("demand/get/v2")
        Observable<String> onGetDemandDetails(@Body String body);

        @POST("demand/finish/v2")
        Observable<String> onCloseDemand(@Body String body);
    }

    private static       DemandDetailsStore detailsStore;
    private final        DemandDetailsApi   api;
    private final        BaseModel          baseModel;
    private final String baseJson;

    private DemandDetailsStore() {
        api = sRetrofit.create(DemandDetailsApi.class);
        baseModel = getBaseModel();
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static DemandDetailsStore newInstance() {
        if (detailsStore == null) {
            detailsStore = new DemandDetailsStore();
        }
        return detailsStore;
    }

    /**
     * 获取需求详情
     *
     * @param demandId 需求ID
     */
    public void onGetDemandDetails(long demandId, Subscriber<String> subscriber) {
        Map<String, Long> data = new HashMap<>();
        data.put("demandId", demandId);
        // The shared model's data is overwritten here, so the body holds only this call's map; for
        // demandId 42 the data part serializes as {"demandId":42}, inside the base fields.
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> stringObservable = api.onGetDemandDetails(body);
        postRequest(stringObservable, subscriber);
    }

    /**
     * 结束需求
     *
     * @param demandId 需求ID
     */
    public void onCloseDemand(long demandId, Subscriber<String> subscriber) {
        Map<String, Long> data = new HashMap<>();
        data.put("demandId", demandId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> stringObservable = api.onCloseDemand(body);
        postRequest(stringObservable, subscriber);
    }
}
