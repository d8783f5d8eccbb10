/*
 * Turns a synchronous OkHttp response from NetHelper into onResponse(message, data). A non-200
 * HTTP status or an unreadable or malformed body goes to onError, and a server code other than 200
 * delivers the message with null data.
 */
package com.lz.lswbuyer.http;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetCallback implements NetHelper.Callback {
    private static final String TAG = NetCallback.class.getSimpleName();

    @Override
    public void onResponse(Response response) {
        int networkCode = response.code();
        if (networkCode != 200) {
            onError(new IOException("网络访问失败"));
            return;
        }
        JSONObject jsonObject;
        try {
            String responseJson = response.body().string();
            jsonObject = new JSONObject(responseJson);

            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            // A missing data field yields an empty string rather than an error, so server code 200
            // always gives a non-null response.
            String data = "";
            try {
                data = jsonObject.getString("data");
            } catch (JSONException ignore) {
                //防止参数为空，导致异常
            }
            if (code == 200) {
                onResponse(message, data);
            } else {
                onResponse(message, null);
            }
        } catch (IOException | JSONException e) {
            onError(e);
        }
    }

    public abstract void onResponse(String msg, String response);
}
