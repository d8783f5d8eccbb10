/*
 * Records network traffic for a debug panel as an OkHttp interceptor. When AppConfig.OPEN_DEBUG is
 * off, the request goes straight on. Otherwise the request URL and a timestamp are stored before
 * the call, and the response URL, timestamp and body text are stored after it, both in the
 * AppDebugConfigManager instance. The body is read from a cloned buffer so the caller can still
 * consume it.
 */
package lsw.data.net;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lsw.application.AppConfig;
import lsw.application.AppDebugConfigManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Desc    : 开发调试拦截器
 */

class DebugInterceptor implements Interceptor {
    /**
     * Response bodies are always decoded as UTF-8, whatever charset the server declares.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * While debugging is on (AppConfig.OPEN_DEBUG, set by the debug panel), records the request
     * before it is sent and the response after it returns, both through AppDebugConfigManager.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!AppConfig.OPEN_DEBUG) return chain.proceed(request);
        if (request != null){
            parseRequest(request);
        }
        Response response = chain.proceed(request);
        if (response != null) {
            parseResponse(response);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * 解析请求
     * @param request 请求
     */
    private void parseRequest(@NonNull Request request) {
        // Any failure while recording is printed and swallowed, so the request still proceeds.
        try {
            AppDebugConfigManager.RequestBean requestBean = new AppDebugConfigManager.RequestBean();
            requestBean.requestTime = getCurrentTime();
            requestBean.requestUri = request.url().toString();
            AppDebugConfigManager.getInstance().addRequestUri(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析响应
     * @param response 响应
     */
    private void parseResponse(@NonNull Response response) {
        Request request = response.request();
        AppDebugConfigManager.ResponseBean responseBean = new AppDebugConfigManager.ResponseBean();
        responseBean.requestTime = getCurrentTime();
        responseBean.responseUri = request.url().toString();

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // Asks the source to buffer the whole body without consuming the stream, so downstream
            // readers still get every byte.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            // A length of -1 means unknown and is still read; only a body declared empty is
            // skipped, leaving responseValue unset.
            if (contentLength != 0){
                // Reading from a clone leaves the original buffer intact for whoever reads the
                // response next.
                responseBean.responseValue =  buffer.clone().readString(charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppDebugConfigManager.getInstance().addResponse(responseBean);
    }

    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
