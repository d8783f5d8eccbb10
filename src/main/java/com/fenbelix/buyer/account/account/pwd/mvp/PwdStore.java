/*
 * Lazily created singleton that builds the JSON bodies for the pay and login password endpoints.
 * Each method puts its fields into a new string map, assigns it to the BaseModel kept for the
 * store's lifetime, serializes that model, and hands the Observable and subscriber to postRequest.
 * The model is shared across calls, so each body reflects the map set just before serialization.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class PwdStore extends Store {

    private static PwdStore pwdStore;

    private final PwdApi pwdApi;

    private final BaseModel baseModel;


    private PwdStore() {
        pwdApi = sRetrofit.create(PwdApi.class);
        baseModel = getBaseModel();
        // Starts with no payload; every request method replaces data before serializing.
        baseModel.data = null;
    }

    public static PwdStore newInstance() {
        // Both password presenters get this same instance, and with it the same BaseModel.
        if (pwdStore == null) pwdStore = new PwdStore();
        return pwdStore;
    }

    public void changPayPwd(String type, String idCard, String pwd, String code, String sign, Subscriber<String> subscriber) {

        // The keys are the server's field names: the pay password goes as payPassword and the SMS
        // code as smscode. Unlike the list request in BankCardStore, every key is put even when
        // its value is null.
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("idCard", idCard);
        data.put("payPassword", pwd);
        data.put("smscode", code);
        data.put("sn", sign);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = pwdApi.changPayPwd(body);
        postRequest(observable, subscriber);
    }

    public void changLoginPwd(String oldPwd, String pwd, String code, Subscriber<String> subscriber) {

        Map<String, String> data = new HashMap<>();
        data.put("oldPassword", oldPwd);
        data.put("newPassword", pwd);
        // Login-password requests name the code verifyCode, not smscode as the pay request does.
        data.put("verifyCode", code);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = pwdApi.changLoginPwd(body);
        postRequest(observable, subscriber);

    }

    public void reinforceChangLoginPwd(String oldPwd, String pwd, Subscriber<String> subscriber) {

        // There is no verifyCode key; the forced change sends only the old and new passwords.
        Map<String, String> data = new HashMap<>();
        data.put("oldPassword", oldPwd);
        data.put("newPassword", pwd);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = pwdApi.reinforceChangLoginPwd(body);
        postRequest(observable, subscriber);

    }

    public void settingLoginPwd(String pwd, String code, Subscriber<String> subscriber) {

        Map<String, String> data = new HashMap<>();
        // There is no oldPassword key; only the new password and the code are sent.
        data.put("newPassword", pwd);
        data.put("verifyCode", code);
        baseModel.data = data;
        String body = getGson().toJson(baseModel);
        Observable<String> observable = pwdApi.settingLoginPwd(body);
        postRequest(observable, subscriber);

    }
}
