/*
 * Posts the confirm-order and coupon requests. Each public method builds its data, places it in
 * the reused envelope via body, serializes it at once, and hands the Retrofit Observable with the
 * subscriber to postRequest. newInstance creates one instance lazily and returns it afterwards.
 */
package com.fenbelix.data.buyer.store;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.model.buyer.coupons.CouponPageBean;
import com.fenbelix.model.buyer.logistics.req.ShopLogisticsListReq;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * 交易store: shop logistics and invoice kinds for the confirm order page, and the coupons.
 */
public class TradeStore extends Store {

    private static TradeStore sInstance;
    private final TradeApi mTradeApi;
    /**
     * One envelope shared by every call; each call sets its data and serializes at once.
     */
    private final BaseModel mBaseModel;

    private TradeStore() {
        mTradeApi = sRetrofit.create(TradeApi.class);
        mBaseModel = getBaseModel();
    }

    public static TradeStore newInstance() {
        if (sInstance == null) {
            sInstance = new TradeStore();
        }
        return sInstance;
    }

    /**
     * Serializes immediately after setting data, so later calls overwriting the shared envelope
     * cannot change the text already returned.
     */
    private String body(Object data) {
        mBaseModel.data = data;
        return getGson().toJson(mBaseModel);
    }

    public void shopLogisticsList(ShopLogisticsListReq req, Subscriber<String> subscriber) {
        postRequest(mTradeApi.shopLogisticsList(body(req)), subscriber);
    }

    public void shopInvoiceType(long shopId, Subscriber<String> subscriber) {
        HashMap<String, Object> data = new HashMap<>();
        // Sent as {"shopId": id}. A long such as 1001 is written as a plain JSON number.
        data.put("shopId", shopId);
        postRequest(mTradeApi.shopInvoice(body(data)), subscriber);
    }

    /**
     * @param itemTypeIds the item types of the order, or null for all coupons
     */
    public void couponList(List<Integer> itemTypeIds, Subscriber<String> subscriber) {
        HashMap<String, Object> data = new HashMap<>();
        // With null the key is left out, so data is {}. An empty list is still sent, as [].
        if (itemTypeIds != null) {
            // The key is itemTypeId even though the value is a list, so [3,7] is sent as
            // {"itemTypeId":[3,7]}.
            data.put("itemTypeId", itemTypeIds);
        }
        postRequest(mTradeApi.couponList(body(data)), subscriber);
    }

    public void couponBind(String sn, Subscriber<String> subscriber) {
        HashMap<String, Object> data = new HashMap<>();
        // The coupon code is sent as given, without trimming or an empty check.
        data.put("sn", sn);
        postRequest(mTradeApi.couponBind(body(data)), subscriber);
    }

    public void couponHistory(CouponPageBean page, Subscriber<String> subscriber) {
        // Gson writes the page fields, so a new bean sends {"pageNo":0,"pageSize":10}.
        postRequest(mTradeApi.couponHistory(body(page)), subscriber);
    }

    public void couponRule(Subscriber<String> subscriber) {
        // Passing null still resets the shared envelope's data, so the previous call's data is not
        // sent again. Whether data then appears as null or is omitted depends on how getGson's
        // Gson treats nulls.
        postRequest(mTradeApi.couponRule(body(null)), subscriber);
    }

    interface TradeApi {
        @POST("trade/shopLogisticsList/v2")
        Observable<String> shopLogisticsList(@Body String body);

        @POST("shop/invoice")
        Observable<String> shopInvoice(@Body String body);

        @POST("trade/coupon/list")
        Observable<String> couponList(@Body String body);

        @POST("trade/coupon/bind")
        Observable<String> couponBind(@Body String body);

        @POST("trade/coupon/history")
        Observable<String> couponHistory(@Body String body);

        @POST("trade/coupon/rule")
        Observable<String> couponRule(@Body String body);
    }
}
