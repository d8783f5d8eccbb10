/*
 * Posts password recovery and password change requests under the base API URI. find goes through
 * the public passwordAction, which sends mobile, code and password and reports only the BaseModel.
 * change goes through the private overload, which sends code and password, stores a returned token
 * on the current user and reports whether the code was 200. Apart from that token write to the
 * shared user record, no state is kept.
 */
package com.lz.lswbuyer.mvp.model;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.common.URI;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;

import lsw.basic.core.AppUserManager;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordActionModel {


    /**
     * find password
     * @param mobile           mobile
     * @param verificationCode verificationCode
     * @param password         password
     * @param pCallback        pCallback
     */
    public void find(String mobile, String verificationCode, String password, final Callback<Void> pCallback) {
        // Any full URL can be given to the public passwordAction; find supplies the find-password
        // path.
        passwordAction(URI.getBaseApiUri() + "user/find-password", mobile, verificationCode, password, pCallback);
    }

    /**
     * @param mobile           mobile
     * @param verificationCode verificationCode
     * @param password         password
     */
    public void passwordAction(String url, String mobile, String verificationCode, String password, final Callback<Void> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("validateCode", verificationCode);
        jsonObject.addProperty("password", password);

        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, null);
            }
        });
    }

    /**
     * change password
     *
     * @param verificationCode verificationCode
     * @param password         password
     * @param pCallback        pCallback
     */
    public void change(String verificationCode, String password, final Callback<Boolean> pCallback) {
        // With three Strings and a Callback<Boolean>, overload resolution picks the private
        // passwordAction, not the public four-String one.
        passwordAction(URI.getBaseApiUri() + "user/change-password", verificationCode, password, pCallback);
    }

    /**
     * @param verificationCode verificationCode
     * @param password         password
     */
    private void passwordAction(String url, String verificationCode, String password, final Callback<Boolean> pCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("validateCode", verificationCode);
        jsonObject.addProperty("password", password);

        String jsonParams = jsonObject.toString();
        Http.post(url, jsonParams, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    // The token is written only when the data object has the key, so a reply
                    // without it leaves the stored token untouched.
                    if (jsonObject.has("token")) {
                        String token = jsonObject.getString("token");
                        AppUserManager.getInstance().getAppUserInfo().setToken(token);
                    }
                } catch (JSONException | NullPointerException e) {
                    // A null dataJson, unparsable data or any null along the user chain lands
                    // here; the error is printed and the callback below still runs.
                    e.printStackTrace();
                }
                // The Boolean comes purely from the code: 200 gives true and any other code gives
                // false.
                pCallback.onSuccess(baseModel, baseModel.code == 200);
            }

            @Override
            public void onError(Request request, Exception e) {
                // The override adds nothing and only defers to JsonCallback's own error handling.
                super.onError(request, e);
            }
        });
    }
}
