/*
 * Sends analytics events. init fills one static LogRequestBody with app, device and user fields,
 * and newInstance lazily builds the singleton, whose Retrofit targets Store.BASE_LOG_URI through
 * an in-memory cookie client. postLogInfo stamps time, event, message and page onto that shared
 * body, serializes it with Gson and enqueues a fire-and-forget logOne call. init must run before
 * setUserId or postLogInfo, because both dereference body.
 */
package com.fenbelix.data.log;

import android.os.Build;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.data.converter.StringConverterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @describe 数据日志上报
 */

public class DataLogStore {
    private final Gson mGson;
    private static DataLogStore sInstance;
    private static Retrofit sRetrofit;
    private final DataLogApi dataLogApi;
    /**
     * One body object is reused and mutated for every post, so each post carries the fields left
     * by the previous one except those postLogInfo overwrites.
     */
    private static LogRequestBody body;
    /**
     * Release string followed by the SDK level in parentheses, used only in the non-buyer
     * User-Agent.
     */
    private static final String PLATFORM_VERSION = Build.VERSION.RELEASE
            + "(" + Build.VERSION.SDK_INT + ")";

    private static final String DEVICE_MODEL = Build.MANUFACTURER
            + "-" + Build.MODEL;

    public static boolean DEBUG = false;

    private DataLogStore() {
        sRetrofit = new Retrofit.Builder().baseUrl(Store.BASE_LOG_URI).client(initClient())
                .addConverterFactory( new StringConverterFactory()).build();
        dataLogApi = sRetrofit.create(DataLogApi.class);
        mGson = new Gson();
    }


    /**
     * Cookies are held in memory only, stored per HttpUrl and sent to every URL they match. Each
     * response replaces that URL's list.
     */
    private OkHttpClient initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new CookieJar() {
            private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // The map is keyed by the full HttpUrl, so a repeat response from the same URL
                // replaces its list, while each distinct URL (query included) adds a new entry.
                cookieStore.put(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = new ArrayList<>();
                for (List<Cookie> stored : cookieStore.values()) {
                    for (Cookie cookie : stored) {
                        if (cookie.matches(url)) {
                            cookies.add(cookie);
                        }
                    }
                }
                return cookies;
            }
        });
        return builder.build();
    }

    //单例不要有参数
    public static void init(boolean DebugBL,long userID,int appType, String appVersion, String deviceID, String imei,
                            String clientCodeLS, String flavor) {
        // Each call replaces the whole body, discarding any userId set earlier through setUserId;
        // sourceId and channelID are fixed here, not passed in.
        DEBUG=DebugBL;
        body=new LogRequestBody();
        LogRequestBody.Data data = new LogRequestBody.Data();
        data.appType = appType;
        data.appVersion = appVersion;
        data.deviceId = deviceID;
        data.imei = imei;
        data.flavor = flavor;
        data.userId = userID;
        data.sourceId = 3;
        data.channelID =0;
        data.clientCodeLS = clientCodeLS;
        body.data=data;
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static DataLogStore newInstance() {
        // The first call builds the Retrofit from the current BASE_LOG_URI; later calls return the
        // same instance regardless of later URI changes.
        if (sInstance == null) {
            sInstance = new DataLogStore();
        }
        return sInstance;
    }

    /**
     * UserId 单独丢出一个方法，不用全局参数 外层保存，需要的时候在传递进来
     * @param userId
     */
    public static void setUserId(long userId ){
        // Changes the shared body, so every later post carries this userId until init runs again.
        body.data.userId = userId;
    }

    /**
     * 上报日志
     *
     * @param eventID 事件ID
     * @param message 日志信息
     * @param pageID 页面ID
     */
    public synchronized void postLogInfo(int eventID, String message,
                                            String pageID) {
        try {
            // A new formatter per call with the zone forced to UTC, so the 'Z' pattern always
            // writes the offset as +0000.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            body.data.logTime = sdf.format(new Date(System.currentTimeMillis()));
            body.data.eventID = eventID;
            body.data.message = message;
            body.data.pageId = pageID;
            String jsonBody = mGson.toJson(body);
            String UserAgent = "";
            // appType 0 sends the bare buyer agent; any other value sends "LSSeller/" + appVersion
            // + "(Android;" + platform version + ";" + manufacturer-model + ")".
            if (body.data.appType == 0) {
                UserAgent = "LSBuyer";
            } else {
                UserAgent = "LSSeller/" + body.data.appVersion + "("
                        + "Android" + ";"
                        + PLATFORM_VERSION + ";"
                        + DEVICE_MODEL
                        + ")";
            }
            Call<ResponseBody> call = dataLogApi.logOne(jsonBody, UserAgent);
            if (call!=null){
                // Runs asynchronously on OkHttp's dispatcher; both callbacks are empty, so
                // responses and failures are dropped and nothing is retried.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }

        } catch (Exception | OutOfMemoryError e) {
            // Catching OutOfMemoryError too means a failed serialization only prints a stack
            // trace; the caller never sees an error.
            e.printStackTrace();
        }
    }
}
