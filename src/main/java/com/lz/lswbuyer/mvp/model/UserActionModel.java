/*
 * Sends user-account requests (register, login, token check, profile fetch and edit, verification
 * codes, the "mine" summary) as HTTP POSTs and hands the results to a presenter's Callback. Each
 * method builds a JSON body with Gson's JsonObject where the endpoint needs parameters and posts
 * it through Http with an anonymous JsonCallback. In onSuccess the data JSON is parsed into a bean
 * with JsonUtil, or null is passed for calls that return no data. Login is the only method that
 * changes shared state: it stores the response token in App and in SharedPreferences, so requests
 * made after it can rely on that token.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.model.entity.user.UserInfoBean;
import com.lz.lswbuyer.model.entity.user.UserMineBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.JsonUtil;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;

public class UserActionModel {

    private static final String TAG = "user";

    public UserActionModel() {
    }

    /**
     * The verification code arrives as yzm and is sent under the key validateCode, beside mobile
     * and password.
     */
    public void register(String mobile, String yzm, String pwd, final Callback<UserBaseBean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("validateCode", yzm);
        jsonObject.addProperty("password", pwd);
        String url = "https://mapi.market.example/user/register";
        String jsonParams = jsonObject.toString();
        Http.post(url,jsonParams,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data JSON is parsed into UserBaseBean and sent to the caller together with
                // the BaseModel envelope.
                UserBaseBean userBaseBean = JsonUtil.json2Object(dataJson, UserBaseBean.class);
                pCallback.onSuccess(baseModel,userBaseBean);
            }
        },pCallback);
    }

    public void login(final String userName, final String pwd, final Callback<UserBaseBean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", userName);
        jsonObject.addProperty("password", pwd);
        String url = "https://mapi.market.example/user/login";
        String jsonParams = jsonObject.toString();
        Http.post(url,jsonParams,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The token is written three ways: the App.token field, App.setToken, and the
                // "token" preference, with a fixed "token_version" string beside it. These writes
                // come before the data check, so a login response with no data still stores its
                // token.
                App.token = baseModel.token;
                App.setToken(baseModel.token);
                SharedPreferencesUtil.putString("token",baseModel.token);
                SharedPreferencesUtil.putString("token_version","1.8.3");
                // dataJson can be null here, and then the caller gets a null bean instead of a
                // parse attempt.
                if (dataJson != null) {
                    UserBaseBean userBaseBean = JsonUtil.json2Object(dataJson, UserBaseBean.class);
                    pCallback.onSuccess(baseModel,userBaseBean);
                } else {
                    pCallback.onSuccess(baseModel,null);
                }
            }
        },pCallback);
    }

    /**
     * 检查登陆状态
     *
     * @param pCallback
     */
    public void checkLogin(final Callback<Void> pCallback) {
        String url = "https://mapi.market.example/user/check-token";
        // Posts with null params, and success forwards only the BaseModel envelope with a null
        // bean.
        Http.post(url,null,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel,null);
            }
        },pCallback);
    }

    public void getInfo(final Callback<UserInfoBean> pCallback) {
        String url = "https://mapi.market.example/user/get-info";
        Http.post(url,null,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data JSON is parsed into UserInfoBean before it is forwarded.
                UserInfoBean userInfoBean  = JsonUtil.json2Object(dataJson,UserInfoBean.class);
                pCallback.onSuccess(baseModel,userInfoBean);
            }
        },pCallback);
    }

    public void getVerificationCode(String mobile, int type, final Callback<Void> pCallback) {
        String url = "https://mapi.market.example/user/verification-code";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        // type is added as a JSON number beside mobile.
        jsonObject.addProperty("type", type);
        String jsonParams = jsonObject.toString();
        Http.post(url,jsonParams,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel,null);
            }
        },pCallback);
    }

    /**
     * 获取验证码
     *
     * @param pType
     * @param pCallback
     */
    public void getVerificationCode(int pType, final Callback<Void> pCallback) {
        String url = "https://mapi.market.example/user/verification-code";
        JsonObject jsonObject = new JsonObject();
        // Only type is sent, with no mobile field, unlike the overload above that shares this
        // endpoint.
        jsonObject.addProperty("type", pType);
        String jsonParams = jsonObject.toString();
        Http.post(url,jsonParams,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel,null);
            }
        },pCallback);
    }

    public void editInfo(UserInfoBean userInfoBean, final Callback<Void>  pCallback) {
        String url = "https://mapi.market.example/user/edit-info";
        // The UserInfoBean object itself is handed to Http.post instead of a JSON string built
        // here.
        Http.post(url,userInfoBean,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel,null);
            }
        });
    }


    public void getMine(final Callback<UserMineBean> pCallback){
        String url = "https://mapi.market.example/user/mine";
        Http.post(url,null,new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data JSON is parsed into UserMineBean and forwarded with the envelope.
                UserMineBean userMineBaen = JsonUtil.json2Object(dataJson, UserMineBean.class);
                pCallback.onSuccess(baseModel,userMineBaen);
            }
        });
    }


}
