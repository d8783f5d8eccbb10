/*
 * Adapts OkHttpUtil.ResponseCallback to the app's presenter Callback, passing onBefore, onError
 * and onAfter straight through. The string response is split into a BaseModel envelope (code,
 * message, token) plus the raw data text, which go to the subclass's onSuccess. OkHttpUtil posts
 * onResponse(String) and then onResponse(Request, String) on the main thread. That second call,
 * like onBefore, only records request and response entries in AppDebugConfigManager when
 * AppConfig.OPEN_DEBUG is set. onResponse(Response) gets the raw reply before its body is read and
 * does nothing here.
 */
package com.lz.lswbuyer.http;

import android.text.TextUtils;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;

import lsw.application.AppConfig;
import lsw.application.AppDebugConfigManager;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只返回json字符串 的网络数据请求回调
 */
public abstract class JsonCallback implements OkHttpUtil.ResponseCallback {
    private static final String TAG = "HttpDebug";
    private final Callback mCallback;

    public JsonCallback(Callback pCallback) {
        mCallback = pCallback;
    }

    @Override
    public void onBefore(Request request) {
        mCallback.onBefore(request);

        // Failures while recording debug data are only printed, so they never stop onBefore from
        // returning normally.
        try {
            if (AppConfig.OPEN_DEBUG) {
                AppDebugConfigManager.RequestBean requestBean = new AppDebugConfigManager.RequestBean();
                requestBean.requestTime = getCurrentTime();
                requestBean.requestUri = request.url().toString();
                AppDebugConfigManager.getInstance().addRequestUri(requestBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Response response) {

    }

    @Override
    public void onError(Request request, Exception e) {
        mCallback.onError(e);
    }

    @Override
    public void onResponse(String response) {
        BaseModel baseModel = new BaseModel();
        JSONObject jsonObj;
        // Text that is not a JSON object ends here with a single onError and no onSuccess.
        try {
            jsonObj = new JSONObject(response);
        } catch (JSONException e) {
            mCallback.onError(e);
            return;
        }
        // Each missing field below reports its own onError, but parsing goes on, so mCallback can
        // get several onError calls followed by onSuccess. A missing code leaves -255 in the
        // model.
        try {
            baseModel.code = jsonObj.getInt("code");

        } catch (JSONException e) {
            baseModel.code = -255;
            mCallback.onError(e);
        }
        try {
            baseModel.msg = jsonObj.getString("message");
            // A -100 code or the literal text null both leave an empty message. For
            // {"code":-100,"message":"x"}, msg becomes "", the missing token and data add two
            // onError calls, and data is passed as null.
            if (baseModel.code == -100) {
                baseModel.msg = "";
            }
            if (TextUtils.equals("null", baseModel.msg)) {
                baseModel.msg = "";
            }

        } catch (JSONException e) {
            baseModel.msg = null;
            mCallback.onError(e);
        }
        try {
            baseModel.token = jsonObj.getString("token");
        } catch (JSONException e) {
            baseModel.token = null;
            mCallback.onError(e);
        }
        String data = null;
        try {
            data = jsonObj.getString("data");

        } catch (JSONException e) {
            mCallback.onError(e);
        }
        onSuccess(baseModel, data);
    }

    @Override
    public void onResponse(Request request, String response) {
        try {
            if (AppConfig.OPEN_DEBUG) {
                AppDebugConfigManager.ResponseBean responseBean = new AppDebugConfigManager.ResponseBean();
                responseBean.requestTime = getCurrentTime();
                responseBean.responseUri = request.url().toString();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Builds code:N, then message:M when non-empty, then the data after a blank
                    // line when non-empty. If code, message or data is missing, the JSONException
                    // skips the whole entry.
                    StringBuilder stringBuilder = new StringBuilder();

                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");
                    stringBuilder.append("code:" + code);
                    if (!TextUtils.isEmpty(message)) {
                        stringBuilder.append("\n").append("message:" + message);
                    }
                    if (!TextUtils.isEmpty(data)) {
                        stringBuilder.append("\n\n").append(data);
                    }
                    responseBean.responseValue = stringBuilder.toString();
                    AppDebugConfigManager.getInstance().addResponse(responseBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(BaseModel baseModel, String data);

    @Override
    public void onAfter() {
        mCallback.onAfter();
    }

    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
