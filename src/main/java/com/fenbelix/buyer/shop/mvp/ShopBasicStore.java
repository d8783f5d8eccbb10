/*
 * Singleton that builds JSON POST bodies for the captcha and shop-info endpoints and hands each
 * Retrofit call to postRequest with the caller's subscriber. Each method puts its request data
 * into the one shared baseModel, serializes it with Gson and posts the resulting string as the
 * body.
 */
package com.fenbelix.buyer.shop.mvp;

import android.text.TextUtils;

import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public class ShopBasicStore extends Store {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ShopBasicStore instance;
    /**
     * Reused by every call. getGraphicCaptcha does not set data, so its body carries whatever data
     * the previous call left in it.
     */
    private final BaseModel baseModel;
    private final Api api;

    public static ShopBasicStore getInstance() {
        if (instance == null) {
            instance = new ShopBasicStore();
        }
        return instance;
    }

    private ShopBasicStore() {
        baseModel = getBaseModel();
        api = sRetrofit.create(Api.class);
    }

    public void getBaiscInfo(String imUserId, String shopToken, Subscriber<String> subscriber) {
        Map<String, String> data = new HashMap<>();
        // Null or empty values are left out, so the map can be sent empty.
        if (!TextUtils.isEmpty(imUserId)) {
            data.put("imUserId", imUserId);
        }
        if (!TextUtils.isEmpty(shopToken)) {
            data.put("shopToken", shopToken);
        }

        baseModel.data = data;

        // Serialized at once, so later changes to baseModel do not alter this body.
        String body = getGson().toJson(baseModel);
        Observable<String> call = api.getBasicInfo(body);
        postRequest(call, subscriber);
    }

    public void getGraphicCaptcha(AbsSubscriber subscriber) {
        String body = getGson().toJson(baseModel);
        Observable<String> call = api.getGraphicCaptcha(body);
        postRequest(call, subscriber);
    }

    public void checkGraphicCaptcha(String sign, String vcode, AbsSubscriber subscriber) {
        HashMap<String, String> data = new HashMap<>();
        data.put("signature", sign);
        data.put("vcode", vcode);
        baseModel.data = data;

        String body = getGson().toJson(baseModel);
        Observable<String> call = api.checkGraphicCaptcha(body);
        postRequest(call, subscriber);
    }

    /**
     * Retrofit interface. The paths are relative to the base URL of sRetrofit, and each body goes
     * out as an already-serialized JSON string.
     */
    interface Api {

        //获取图文验证码
        @POST("common/captcha/get-captcha/v2")
        Observable<String> getGraphicCaptcha(@Body String body);

        //验证文字验证码
        @POST("common/captcha/check-captcha/v2")
        Observable<String> checkGraphicCaptcha(@Body String body);

        //获取商家基础信息
        @POST("buyer/shop/info/v2")
        Observable<String> getBasicInfo(@Body String body);
    }
}
