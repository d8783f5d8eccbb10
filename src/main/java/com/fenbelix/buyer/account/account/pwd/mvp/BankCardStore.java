/*
 * Lazily created singleton that wraps BankCardApi. Each method fills a fresh data map, stores it
 * on the one BaseModel kept for the store's lifetime, and serializes the whole model to JSON. It
 * then passes the Observable and the caller's subscriber to postRequest. Because the model is
 * shared, each request body carries the map set by that call.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class BankCardStore extends Store {

    private static BankCardStore bankCardStore;

    private final BankCardApi managementApi;

    private final BaseModel baseModel;

    private final String baseJson;

    private BankCardStore() {
        managementApi = sRetrofit.create(BankCardApi.class);
        baseModel = getBaseModel();
        // Clears the payload so the model holds no data until a request method sets one.
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static BankCardStore newInstance() {
        // Created on the first call and reused afterwards, so every presenter shares one store and
        // one BaseModel.
        if (bankCardStore == null) bankCardStore = new BankCardStore();
        return bankCardStore;
    }

    public void getBankCardList(long[] tradeIds, String sign, Subscriber<String> subscriber) {

        Map<String, Object> data = new HashMap<>();
        data.put("tradeIds", tradeIds);
        // For a null or empty sign the sn key is left out and the body holds only tradeIds; for
        // example, an array {5, 9} is written as the JSON array [5,9].
        if (!TextUtils.isEmpty(sign)) {
            data.put("sn", sign);
        }
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = managementApi.bankCardList(body);
        postRequest(observable, subscriber);
    }

    public void delBankCard(long id, String sign, Subscriber<String> subscriber) {

        Map<String, Object> data = new HashMap<>();
        data.put("bindId", id);
        // Unlike the list request, the sn key is put even when sign is null or empty.
        data.put("sn", sign);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = managementApi.delBankCard(body);
        postRequest(observable, subscriber);
    }
}
