// Working replacement for xUtils 2 (com.lidroid.xutils), written from the app's calls: send() hands the
// request to okhttp3 off the main thread and calls back with the reply on the main thread.
// POST with only string parameters goes as application/x-www-form-urlencoded, with a File as
// multipart/form-data (the file part named after the file); a GET carries no body parameters; query parameters go on the URL.
// Redirect: the app's xUtils calls use fixed *.example hosts. When the System property "lsw.server"
// (a base URL such as http://127.0.0.1:PORT/) is set, the client sends every request for an *.example
// host there instead: scheme, host and port are swapped, the path and query are kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final String SERVER_PROPERTY = "lsw.server";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String responseTextCharset = "UTF-8";

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new ServerRedirect())
                .build();
    }

    public HttpUtils configResponseTextCharset(String charSet) {
        if (charSet != null && charSet.length() > 0) {
            responseTextCharset = charSet;
        }
        return this;
    }

    /**
     * This stub returns nothing, so a sent request cannot be cancelled; xUtils 2 returns an
     * HttpHandler that can cancel it.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final Request request;
        try {
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            for (String[] p : params != null ? params.getQueryParams() : Collections.<String[]>emptyList()) {
                query.addQueryParameter(p[0], p[1]);
            }
            Request.Builder builder = new Request.Builder().url(query.build());
            if (method == HttpRequest.HttpMethod.POST) {
                builder.post(body(params));
            } else {
                builder.get();
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // a malformed URL: reported like any other failure
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onStart();
                        callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
                    }
                }
            });
            return;
        }
        final String charset = responseTextCharset;
        onMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        final int code = response.code();
                        String text;
                        try {
                            text = new String(response.body().bytes(), Charset.forName(charset));
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        } finally {
                            response.close();
                        }
                        final String body = text;
                        final boolean ok = code >= 200 && code < 300;
                        onMain(new Runnable() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void run() {
                                if (callBack == null) {
                                    return;
                                }
                                if (ok) {
                                    callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                                } else {
                                    callBack.onFailure(new HttpException(code, body), body);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private RequestBody body(RequestParams params) {
        if (params != null && !params.getFileParams().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params.getStringParams()) {
                multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
            }
            for (Object[] p : params.getFileParams()) {
                File file = (File) p[1];
                multipart.addFormDataPart((String) p[0], file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (String[] p : params.getStringParams()) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
        }
        return form.build();
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Sends requests for *.example hosts to the server named by the System property "lsw.server". */
    private static final class ServerRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            HttpUrl url = request.url();
            if (base != null && url.host().endsWith(".example")) {
                HttpUrl target = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }
}
