/*
 * Posts the demand requests. Each public method puts its argument into the shared envelope,
 * serializes it to a JSON String, and hands the Retrofit Observable plus the subscriber to
 * postRequest. The single instance is created lazily by newInstance, and the Retrofit interface is
 * built once from the shared sRetrofit.
 */
package com.fenbelix.data.buyer.store;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.buyer.demand.req.DemandProReqBean;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 需求store: the demand category tree and the custom property values of a category.
 */
public class DemandStore extends Store {

    private static DemandStore sInstance;
    private final DemandApi mDemandApi;
    /**
     * One envelope shared by every call; each call sets its data and serializes at once.
     */
    private final BaseModel mBaseModel;

    private DemandStore() {
        mDemandApi = sRetrofit.create(DemandApi.class);
        mBaseModel = getBaseModel();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DemandStore newInstance() {
        if (sInstance == null) {
            sInstance = new DemandStore();
        }
        return sInstance;
    }

    /**
     * Serializes right after setting data, so the returned text holds this call's data even though
     * the next call reuses the envelope.
     */
    private String body(Object data) {
        mBaseModel.data = data;
        return getGson().toJson(mBaseModel);
    }

    public void demandCategory(int rootCategoryId, Subscriber<String> subscriber) {
        HashMap<String, Object> data = new HashMap<>();
        // Sent inside data as {"rootCategoryId": id}.
        data.put("rootCategoryId", rootCategoryId);
        postRequest(mDemandApi.demandCategory(body(data)), subscriber);
    }

    /**
     * Gson writes the bean's fields under their own names, so both add and delete send the same
     * shape.
     */
    public void demandPropAdd(DemandProReqBean bean, Subscriber<String> subscriber) {
        postRequest(mDemandApi.demandPropAdd(body(bean)), subscriber);
    }

    public void demandPropDelete(DemandProReqBean bean, Subscriber<String> subscriber) {
        postRequest(mDemandApi.demandPropDelete(body(bean)), subscriber);
    }

    /**
     * Every endpoint takes the envelope as raw text and returns the reply as text, which
     * AbsSubscriber can parse.
     */
    interface DemandApi {
        @POST("demand/category/v2/new")
        Observable<String> demandCategory(@Body String body);

        @POST("demand/prop/add")
        Observable<String> demandPropAdd(@Body String body);

        @POST("demand/prop/delete")
        Observable<String> demandPropDelete(@Body String body);
    }
}
