/*
 * Adds client identity headers to every outgoing OkHttp request. For POST requests whose body is a
 * JSON object, it also wraps that body in an envelope of the same client fields. Values come from
 * the Headers instance, plus an optional dyeData header from ActivityDyeCache. Only the rebuilt
 * request goes down the chain.
 */
package lsw.data.net;

import android.text.TextUtils;

import java.io.IOException;

import lsw.data.cache.activity.ActivityDyeCache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc    : 头部拦截器
 */
class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 代码中直接提供配好的
        Headers headData = Headers.getInstance();
        // header() below replaces any existing User-Agent, while each addHeader() appends, so a
        // header already set on the request is sent twice.
        Request oldRequest = chain.request();
        // 添加新的请求头，覆盖旧的请求头
        Request.Builder requestBuilder = oldRequest.newBuilder()
                .header("User-Agent", headData.getUserAgent())
                .addHeader("token", headData.getToken())
                .addHeader("appType", headData.getAppType())
                .addHeader("versionCode", Integer.toString(headData.getVersionCode()))
                .addHeader("versionName", headData.getVersionName())
                .addHeader("deviceModel", headData.getDeviceModel())
                .addHeader("deviceId", headData.getDeviceId())
                .addHeader("platform", headData.getPlatform())
                .addHeader("platformVersion", headData.getPlatformVersion())
                .addHeader("flavor", headData.getChannel());

        String dyeCacheData = ActivityDyeCache.getDyeCacheData();
        if (!TextUtils.isEmpty(dyeCacheData)) {
            requestBuilder.addHeader("dyeData", dyeCacheData);
        }
        if (TextUtils.equals(oldRequest.method(), "POST")) {
            String data = bodyToString(oldRequest.body());
            // An empty or missing body skips wrapping, because bodyToString returns an empty
            // string for both.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Example: a body {"a":1} becomes {"appType":...,"data":{"a":1}}; putOpt
                    // leaves out any field whose value is null.
                    jsonObject.putOpt("appType", headData.getAppType())
                            .putOpt("versionCode", Integer.toString(headData.getVersionCode()))
                            .putOpt("versionName", headData.getVersionName())
                            .putOpt("appVersion", headData.getVersionName())
                            .putOpt("deviceModel", headData.getDeviceModel())
                            .putOpt("deviceId", headData.getDeviceId())
                            .putOpt("platform", headData.getPlatform())
                            .putOpt("platformVersion", headData.getPlatformVersion())
                            .putOpt("data", new JSONObject(data));
                    // Keeps the original content type, so the envelope goes out with whatever type
                    // the caller declared.
                    requestBuilder.method(oldRequest.method(),
                            RequestBody.create(oldRequest.body().contentType(), jsonObject.toString()));
                } catch (JSONException e) {
                    // If the body is not a JSON object, new JSONObject(data) throws and the
                    // request keeps its original body.
                    e.printStackTrace();
                }
            }
        }

        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // Writing into a fresh Buffer copies the body bytes without replacing the request's
            // body.
            if (request != null) request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }
}
