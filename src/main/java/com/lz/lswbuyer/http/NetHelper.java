/*
 * Sends blocking POST requests through one OkHttpClient built in the static block, with a header
 * interceptor and, when the setting supplies one, a server-host interceptor. The JSON posts add
 * token, app and device headers and wrap the payload in the envelope from buildRequestBody.
 * postFile sends a multipart form instead. Each method returns the Response to its caller and
 * reports only failures to the Callback; its onResponse is never called in this class, so the
 * caller must pass the returned response on itself.
 */
package com.lz.lswbuyer.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenbelix.network.UserAgent;
import com.fenbelix.network.interceptor.HeaderInterceptor;

import java.io.File;
import java.io.IOException;

import lsw.basic.core.AppUserManager;
import lsw.data.net.ServerHostInterceptor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public final class NetHelper {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Shared by all calls and created once at class load, so the server-host setting is read only
     * at that moment.
     */
    private static OkHttpClient sOkHttpClient;
    private static Gson gson;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        ServerHostInterceptor serverHost = ServerHostInterceptor.fromSetting();
        if (serverHost != null) {
            builder.addInterceptor(serverHost);
        }
        sOkHttpClient = builder.build();

        gson = new Gson();
    }

    public interface Callback {
        void onError(Exception e);

        void onResponse(Response response);
    }

    /**
     * A null token makes the header fall back to the current app user's token.
     */
    public static Response post(String url, String data, Callback callback) {
        return post(url, data, null, callback);
    }

    public static Response post(String url, Object obj, Callback callback) {
        String json = gson.toJson(obj);
        return post(url, json, null, callback);
    }

    public static Response post(String url, Object obj, String token, Callback callback) {
        String json = gson.toJson(obj);
        return post(url, json, token, callback);
    }

    public static Response post(String url, String data, String token, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);

        // The token header uses the passed token, else AppUserManager's current user info; it is
        // omitted when neither is set.
        String headerToken = token != null ? token : AppUserManager.getInstance().getAppUserInfo().getToken();
        if (headerToken != null) {
            builder.addHeader("token", headerToken);
        }
        // These header values repeat the fields buildRequestBody writes into the body, so header
        // and body carry the same app and device data.
        builder.addHeader("appVersion", "288");
        builder.addHeader("appType", "" + 0);
        builder.addHeader("platform", "Android");
        builder.addHeader("platformVersion", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
        builder.addHeader("deviceModel", Build.MANUFACTURER + "-" + Build.MODEL);
        builder.addHeader("deviceId", "" + DeviceInfoHelper.id());
        builder.addHeader("User-Agent", UserAgent.getInstance().toString()); //包含 机型 系统版本等

        try {
            String json = buildRequestBody(data);
            Request request = builder.post(RequestBody.create(MEDIA_TYPE_JSON, json)).build();
            // execute blocks the calling thread until the reply arrives, and the returned Response
            // is left for the caller to read.
            return sOkHttpClient.newCall(request).execute();
        } catch (JSONException | IOException e) {
            callback.onError(e);
        } catch (IllegalStateException ignored) {
        }
        return null;
    }

    public static Response postFile(String url, String key, String value, String key2, File[] files, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        // One text part key=value comes first, then each file as a part under the same key2 name
        // with its file name and an octet-stream type; an empty array sends the text part alone.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBody.addFormDataPart(key, value);
        for (File file : files) {
            String fileName = file.getName();
            multipartBody.addFormDataPart(key2, fileName, RequestBody.create(MEDIA_TYPE_STREAM, file));
        }
        RequestBody requestBody = multipartBody.build();
        Request request = builder.post(requestBody).build();
        Response response = null;
        // On an IOException the callback gets onError and null is returned.
        try {
            response = sOkHttpClient.newCall(request).execute();
        } catch (IOException e) {
            callback.onError(e);
        }
        return response;
    }

    /**
     * For data {"id":1} this gives the six fixed app and device fields plus "data":{"id":1}. A
     * null or empty data string leaves the data key out. The data text is parsed as JSON, not
     * embedded as a string.
     */
    private static String buildRequestBody(String data) throws JSONException {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("appVersion", 288);
        requestBody.addProperty("appType", 0);
        requestBody.addProperty("platform", "Android");
        requestBody.addProperty("platformVersion", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
        requestBody.addProperty("deviceModel", Build.MANUFACTURER + "-" + Build.MODEL);
        requestBody.addProperty("deviceId", DeviceInfoHelper.id());
        if (!TextUtils.isEmpty(data)) {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(data);
            requestBody.add("data", jsonElement);
        }
        return requestBody.toString();
    }
}
