/*
 * Sends user requests to the server through a Retrofit-created UserApi, wrapping the parameters in
 * the base model envelope from Store and serializing it to a JSON body. One instance is shared
 * through newInstance, and login writes the credential map into that instance's baseModel.data
 * before serializing, so each request carries the latest values.
 */
package com.lz.lswbuyer.ui.view.user.mvp;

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
 * 与用户相关的Store
 */
public class UserStore extends Store {
    private static UserStore store;
    /**
     * Created once per instance from the inherited sRetrofit client.
     */
    private final UserApi api = sRetrofit.create(UserApi.class);

    private final BaseModel baseModel;
    private final String baseJson;

    private UserStore() {
        baseModel = getBaseModel();
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }

    /**
     * 获取实例
     *
     * @return UserStore实例
     */
    public static UserStore newInstance() {
        if (store == null) {
            store = new UserStore();
        }
        return store;
    }

    /**
     * 登录
     *
     * @param userName   用户名
     * @param pwd        密码
     * @param subscriber 接收返回数据的订阅者
     */
    public void login(String userName, String pwd, Subscriber<String> subscriber) {
        // Example: login("a", "b", s) sets data to {userName=a, password=b}, posts the JSON string
        // to user/login and hands the observable and s to postRequest.
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", pwd);
        baseModel.data = map;
        String json = getGson().toJson(baseModel);
        Observable<String> observable = api.login(json);
        postRequest(observable, subscriber);
    }


    interface UserApi {
        /**
         * 登录
         *
         * @param json 数据
         * @return String
         */
        @POST("user/login")
        Observable<String> login(@Body String json);
    }

}
