/*
 * Declares the Retrofit POST endpoints behind trade details; each takes the store's JSON request
 * body as a string and emits the raw response string. Paths with a leading slash resolve from the
 * host root, the others relative to the base URL.
 */
package com.fenbelix.presenter.common.trad;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：交易详情
 * <p/>
 */
public interface TradeNewDetailsApi {

    @POST("trade/detail/v2")
    Observable<String> getTradeDetails(@Body String data);

    @POST("trade/cancel/v2")
    Observable<String> cancel(@Body String data);

    @POST("trade/confirm/v2")
    Observable<String> confirm(@Body String data);

    @POST("/trade/s/receive-pay/v2")
    Observable<String> receivePay(@Body String data);

    @POST("trade/notifySellerDeliver")
    Observable<String> notifySellerDeliver(@Body String data);

    @POST("trade/s/update-price/v2")
    Observable<String> updatePrice(@Body String data);

    @POST("/buyer/trade/cancel-offline-pay/v1")
    Observable<String> repealTransfer(@Body String data);
}
