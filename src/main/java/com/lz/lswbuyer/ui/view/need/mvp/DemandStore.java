/*
 * Builds JSON request bodies for four demand endpoints and sends them through a Retrofit interface
 * created from the inherited sRetrofit. Each public method puts its payload into the shared
 * baseModel's data field, serializes the whole model with Gson, and hands the resulting Observable
 * and the caller's Subscriber to postRequest. One DemandStore and one baseModel serve every call.
 * Each method therefore sets data just before serializing; otherwise the previous call's payload
 * would still be in the field.
 */
package com.lz.lswbuyer.ui.view.need.mvp;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public class DemandStore extends Store {

    /**
     * Created lazily by newInstance and then reused.
     */
    private static DemandStore store;
    private final DemandApi api;
    private final BaseModel baseModel;
    private final String baseJson;

    private DemandStore() {
        api = sRetrofit.create(DemandApi.class);
        baseModel = getBaseModel();
        // Data is cleared before the snapshot, so baseJson holds only the envelope fields that
        // getBaseModel supplies.
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static DemandStore newInstance() {
        // The first call creates the store; every later call returns that same object.
        if (store == null) {
            store = new DemandStore();
        }
        return store;
    }

    /**
     * Each endpoint takes an already serialized JSON string as its body and returns the raw
     * response string, which the subscriber parses.
     */
    interface DemandApi {

        /**
         * 获取需求列表
         */
        @POST("buyer/demand/list/v3")
        Observable<String> getNeedList(@Body String data);

        /**
         * 关闭需求
         */
        @POST("demand/finish/v2")
        Observable<String> closeDemandItem(@Body String data);

        /**
         * 获取需求详情
         */
        @POST("demand/get/v2")
        Observable<String> getDemandDetails(@Body String data);

        /**
         * 删除需求
         */
        @POST("demand/delete/v2")
        Observable<String> deleteListItem(@Body String data);
    }

    /**
     * 获取需求列表
     */
    public void getNeedList(DemandRequestBean requestBean, Subscriber<String> subscriber) {
        // The request bean becomes the envelope's data field, so the server sees the base fields
        // with the list filters nested under data.
        baseModel.data = requestBean;
        String data = getGson().toJson(baseModel);
        Observable<String> observable = api.getNeedList(data);
        postRequest(observable, subscriber);
    }

    /**
     * 关闭需求
     */
    public void closeDemandItem(long demandId, Subscriber<String> subscriber) {
        // The body nests the id under data, e.g. id 42 gives data {"demandId":42}.
        Map<String, Long> data = new HashMap<>();
        data.put("demandId", demandId);
        baseModel.data = data;
        String json = getGson().toJson(baseModel);
        Observable<String> observable = api.closeDemandItem(json);
        postRequest(observable, subscriber);
    }

    /**
     * 获取需求详情
     */
    public void getDemandDetails(long demandId, Subscriber<String> subscriber) {
        Map<String, Long> data = new HashMap<>();
        data.put("demandId", demandId);
        baseModel.data = data;
        String json = getGson().toJson(baseModel);
        Observable<String> observable = api.getDemandDetails(json);
        postRequest(observable, subscriber);
    }

    /**
     * 删除需求
     */
    public void deleteListItem(long demandId, Subscriber<String> subscriber) {
        Map<String, Long> data = new HashMap<>();
        data.put("demandId", demandId);

        baseModel.data = data;
        String json = getGson().toJson(baseModel);
        Observable<String> observable = api.deleteListItem(json);
        postRequest(observable, subscriber);
    }


}
