/*
 * Builds JSON request bodies for registration, profile-page initialisation and SMS code checks,
 * and posts them through a Retrofit interface whose methods return RxJava observables of raw
 * strings. One lazily created instance is shared by both presenters. Every request reuses that
 * instance's single BaseModel envelope, setting the envelope's data field to the payload before
 * serialising it with Gson. The observable and the caller's subscriber are then passed to
 * postRequest from Store.
 */
package com.fenbelix.buyer.perfect.mvp;

import com.google.gson.Gson;
import com.fenbelix.buyer.model.RegisterBean;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;

public class RegisterPerfectInfoStore extends Store {
    /**
     * Retrofit generates the implementation of the nested interface from the sRetrofit instance
     * inherited from Store.
     */
    private final RegisterPerfectInfoApi api =  sRetrofit.create(RegisterPerfectInfoApi.class);
    private static RegisterPerfectInfoStore store;
    private final BaseModel baseModel;
    private final String baseJson;
    private RegisterPerfectInfoStore()
    {
        baseModel = getBaseModel();
        // The envelope starts with no payload, so a profile-page query made before any other
        // request sends data as null.
        baseModel.data = null;
        baseJson = new Gson().toJson(baseModel);
    }
    public static RegisterPerfectInfoStore newInstance()
    {
        // The constructor is private, so this is the only way to get an instance, and every later
        // call returns the same one.
        if (store == null)
        {
            store = new RegisterPerfectInfoStore();
        }
        return store;
    }
    interface RegisterPerfectInfoApi
    {
        /**
         * 注册完善个人信息
         * */
        @POST("buyer/user/login/quickRegister/step1/v1")
        Observable<String> onRegisterPerfectInfo(@Body String jsonbody);

        /**
         * 当前用户将要完善的信息
         * */
        @POST("buyer/user/login/quickRegister/initStep2/v1")
        Observable<String> onPerfectInfoBean(@Body String jsonbody);

        /**
         * 校验验证码
         * */
        @POST("common/sms/validateCode/v1")
        Observable<String> onCheckVerificationCode(@Body String jsonbody);

    }
    /**
     * 完成用户信息的注册
     *
     *@param  bean 该参数格式{String telephone;//手机号码,String password;// 设置登录密码,String nickname;//昵称
    String invitationCode;//	{string}	可选	邀请码}
     * */
    public void onRegisterPerfectInfo(RegisterBean bean, Subscriber<String> subscriber)
    {
        // This overwrites the shared envelope's payload, which stays in place for later requests
        // on this store.
        baseModel.data = bean;
        String jsonbody = getGson().toJson(baseModel);
        Observable<String> observable = api.onRegisterPerfectInfo(jsonbody);
        postRequest(observable,subscriber);
    }

    /**
     * 查询用于初始化用户信息完善页面的信息
     * */
    public void onPerfectInfoBean(Subscriber<String> subscriber)
    {
        // No payload is set here, so the envelope is serialised with whatever data the last
        // request on this store left in it.
        String jsonbody = getGson().toJson(baseModel);
        Observable<String> observable = api.onPerfectInfoBean(jsonbody);
        postRequest(observable,subscriber);
    }
    /**
     * 校验验证码
     * */
    public void onCheckVerificationCode(String mobile, String validateCode, int validateType,String password, Subscriber<String> subscriber)
    {
        // The map keys become the field names the check endpoint receives, for example mobile and
        // validateCode alongside the numeric validateType.
        Map<Object,Object> data = new HashMap<>();
        data.put("mobile",mobile);
        data.put("validateCode",validateCode);
        data.put("validateType",validateType);
        data.put("password",password);
        baseModel.data = data;
        String jsonbody = getGson().toJson(baseModel);
        Observable<String> observable = api.onCheckVerificationCode(jsonbody);
        postRequest(observable,subscriber);
    }
}
