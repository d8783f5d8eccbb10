/*
 * Builds JSON request bodies for the user-profile endpoints and posts them through the shared
 * Retrofit instance. The presenters share one lazily created instance through newInstance, and
 * that instance reuses one BaseModel envelope. Each request method writes its payload into
 * baseModel.data, serialises the whole envelope with Gson, and passes the resulting Observable and
 * the caller's subscriber to postRequest. The payload must be set just before serialising, because
 * the next request replaces it.
 */
package com.fenbelix.buyer.my.mvp;

import com.google.gson.Gson;
import com.fenbelix.buyer.model.UserCompanyInfoBean;
import com.fenbelix.buyer.model.UserContactInfoBean;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class ModifyInformationStore extends Store {

    private static ModifyInformationStore store;

    /**
     * Retrofit proxy for the four POST endpoints; each sends the JSON string as the raw body and
     * returns the raw response text.
     */
    private final ModifyInformationApi api = sRetrofit.create(ModifyInformationApi.class);

    private final BaseModel baseModel = getBaseModel();

    private final String baseJson;

    private ModifyInformationStore() {
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    public static ModifyInformationStore newInstance() {
        if (store == null) {
            store = new ModifyInformationStore();
        }
        return store;
    }

    /**
     * 修改用户名和头像
     */
    public void onModifyInformation(String userName, String avatar, AbsSubscriber subscriber) {
        // The data payload becomes a map with exactly the two keys userName and avatar.
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("avatar", avatar);
        baseModel.data = map;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onModifyInformation(body);
        postRequest(observable, subscriber);
    }

    /**
     * 获取用户信息
     */
    public void onGetUserInformation(AbsSubscriber subscriber) {
        // An empty map is sent as the payload, so the request carries no parameters beyond the
        // envelope's own fields.
        baseModel.data = new HashMap();
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onGetUserInformation(body);
        postRequest(observable, subscriber);
    }

    /**
     * 保存联系人信息
     */
    public void onPreservedContactInfo(UserContactInfoBean bean, AbsSubscriber subscriber) {
        // The bean itself becomes the data payload, and Gson serialises its fields inside the
        // envelope.
        baseModel.data = bean;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onPreservedContactInfo(body);
        postRequest(observable, subscriber);
    }

    /**
     * 保存单位信息
     */
    public void onPreservedCompanyInfo(UserCompanyInfoBean bean, AbsSubscriber subscriber) {
        baseModel.data = bean;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = api.onPreservedCompanyInfo(body);
        postRequest(observable, subscriber);
    }

    interface ModifyInformationApi {

        /**
         * 修改信息
         */
        @POST("user/modifyUserNA") Observable<String> onModifyInformation(@Body String body);

        /**
         * 获取用户信息
         */
        @POST("user/usermessage") Observable<String> onGetUserInformation(@Body String body);

        /**
         * 保存联系人信息
         */
        @POST("user/account/contact/save") Observable<String> onPreservedContactInfo(@Body String body);

        /**
         * 保存单位信息
         */
        @POST("user/account/buyer/company-info/save") Observable<String> onPreservedCompanyInfo(
                @Body String body);
    }
}
