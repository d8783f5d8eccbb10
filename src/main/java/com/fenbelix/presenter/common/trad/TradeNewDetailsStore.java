/*
 * Builds and sends the trade-detail requests. One lazily created instance creates the Retrofit API
 * from the inherited client and keeps a single BaseModel envelope. Each method puts a fresh
 * parameter map into that envelope's data, serializes it with Gson and passes the observable to
 * postRequest. Because the envelope is shared, its data is overwritten on every call, so each body
 * is serialized before the next call replaces it.
 */
package com.fenbelix.presenter.common.trad;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 采购商交易store
 */
public class TradeNewDetailsStore extends Store {

    private static TradeNewDetailsStore sInstance;
    private final TradeNewDetailsApi tradeDetailsApi;
    private final BaseModel baseModel;
    private final String baseJson;

    private TradeNewDetailsStore() {
        tradeDetailsApi = sRetrofit.create(TradeNewDetailsApi.class);
        baseModel = getBaseModel();
        // Data is cleared before the first serialization, so baseJson holds only the common
        // envelope fields.
        baseModel.data = null;
        baseJson = getGson().toJson(baseModel);
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static TradeNewDetailsStore newInstance() {
        if (sInstance == null) {
            sInstance = new TradeNewDetailsStore();
        }
        return sInstance;
    }

    public void getTradeDetails(long tradeId, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        // Example: tradeId 42 gives data {"id":42} inside the envelope.
        data.put("id", tradeId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.getTradeDetails(body);
        postRequest(observable, subscriber);
    }

    public void cancel(long tradeId, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        data.put("id", tradeId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.cancel(body);
        postRequest(observable, subscriber);
    }

    public void confirm(long tradeId, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        data.put("id", tradeId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.confirm(body);
        postRequest(observable, subscriber);
    }

    public void receivePay(long tradeId, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        data.put("id", tradeId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.receivePay(body);
        postRequest(observable, subscriber);
    }

    public void notifySellerDeliver(long tradeId, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        data.put("id", tradeId);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.notifySellerDeliver(body);
        postRequest(observable, subscriber);
    }

    public void updatePrice(long tradeId, String payableFee, Subscriber<String> subscriber) {

        HashMap data = new HashMap();
        data.put("id", tradeId);
        // payableFee goes out as a JSON string, not a number, because it is passed through
        // unparsed.
        data.put("payableFee", payableFee);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.updatePrice(body);

        postRequest(observable, subscriber);
    }

    public void repealTransfer(long tradeIds, Subscriber<String> subscriber) {
        HashMap data = new HashMap();
        // This endpoint takes the key tradeId rather than id.
        data.put("tradeId", tradeIds);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = tradeDetailsApi.repealTransfer(body);
        postRequest(observable, subscriber);
    }
}
