/*
 * Posts the share-info requests for an item, a shop or a demand. All three wrap a single id into
 * the shared envelope and serialize it, then pass the Retrofit Observable and subscriber to
 * postRequest. newInstance creates one instance lazily and reuses it.
 */
package com.fenbelix.data.buyer.store;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 分享store: the share info of an item, a shop or a demand ({"id":id}).
 */
public class ShareStore extends Store {

    private static ShareStore sInstance;
    private final ShareApi mShareApi;
    /**
     * One envelope shared by every call; each call sets its data and serializes at once.
     */
    private final BaseModel mBaseModel;

    private ShareStore() {
        mShareApi = sRetrofit.create(ShareApi.class);
        mBaseModel = getBaseModel();
    }

    public static ShareStore newInstance() {
        if (sInstance == null) {
            sInstance = new ShareStore();
        }
        return sInstance;
    }

    /**
     * Builds a fresh map for each call. itemShare(42) therefore sends data {"id":42}, and the id
     * key is the same for all three endpoints.
     */
    private String body(long id) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        mBaseModel.data = data;
        // Serializing straight after setting data keeps this call's id in the returned text, even
        // though the envelope is reused.
        return getGson().toJson(mBaseModel);
    }

    public void itemShare(long itemId, Subscriber<String> subscriber) {
        postRequest(mShareApi.itemShare(body(itemId)), subscriber);
    }

    public void shopShare(long shopId, Subscriber<String> subscriber) {
        postRequest(mShareApi.shopShare(body(shopId)), subscriber);
    }

    public void needShare(long demandId, Subscriber<String> subscriber) {
        postRequest(mShareApi.needShare(body(demandId)), subscriber);
    }

    /**
     * Each endpoint takes the envelope as text and returns the reply as text.
     */
    interface ShareApi {
        @POST("item/s/get-share-info")
        Observable<String> itemShare(@Body String body);

        @POST("shop/get-share-info")
        Observable<String> shopShare(@Body String body);

        @POST("demand/get-share-info")
        Observable<String> needShare(@Body String body);
    }
}
