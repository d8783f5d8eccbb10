/*
 * Abstract base for data stores: the first instance built creates one shared Retrofit with
 * BASE_API_URI, the RxJava call adapter, a string converter and the shared OkHttp client, and
 * every subclass then reuses it. Subclasses also get lazily built shared helpers: a request-body
 * model copied from HeadData, one Gson, a scheduler on a background looper, and postRequest for
 * thread switching. All static state is shared by every subclass. BASE_API_URI must be set before
 * the first subclass is constructed, since that is the only moment it is read.
 */
package com.fenbelix.data;

import android.os.Handler;

import com.google.gson.Gson;
import com.fenbelix.data.converter.StringConverterFactory;
import com.fenbelix.data.scheduler.BackgroundThread;
import com.fenbelix.model.BaseModel;
import com.fenbelix.network.HeadData;
import com.fenbelix.network.LsOkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.schedulers.HandlerScheduler;
import rx.schedulers.Schedulers;

/**
 * 数据存储工具类 对数据进行存储,实现业务隔离
 */
public abstract class Store {
    protected static Retrofit sRetrofit;
    public static String BASE_API_URI;
    public static String BASE_H5_URI;
    /**
     * Not read here; DataLogStore reads it when building its own Retrofit, so it must be set
     * before the first DataLogStore.newInstance.
     */
    public static String BASE_LOG_URI;

    private static BaseModel sBaseModel;

    private static Gson sGson;

    private static Scheduler sScheduler;

    public Store() {

        // Only the first construction builds the client, so changing BASE_API_URI afterwards does
        // not change where later stores send requests.
        if (sRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            sRetrofit = builder
                    .baseUrl(BASE_API_URI)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new StringConverterFactory())
                    .client(LsOkHttpClient.getOkHttpClient())
                    .build();
        }
    }


    /**
     * 获取工作线程的调度器
     */
    protected Scheduler getScheduler() {
        // The first call starts one BackgroundThread, and every call returns the shared scheduler
        // bound to that thread's looper.
        synchronized (Store.class) {
            if (sScheduler == null) {
                BackgroundThread thread = new BackgroundThread();
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                sScheduler = HandlerScheduler.from(handler);
            }
            return sScheduler;
        }
    }

    /**
     * 构建基本的请求body model
     */
    protected BaseModel getBaseModel() {
        // Field values are copied from HeadData once, on the first call; later changes to HeadData
        // are not reflected in the cached model.
        if (sBaseModel == null) {
            sBaseModel = new BaseModel();
            HeadData headData = HeadData.getInstance();
            sBaseModel.appType = headData.appType;
            sBaseModel.versionCode = headData.versionCode;
            sBaseModel.appVersion = headData.versionName;
            sBaseModel.deviceModel = headData.deviceModel;
            sBaseModel.deviceId = headData.deviceId;
            sBaseModel.platform = headData.platform;
            sBaseModel.platformVersion = headData.platformVersion;
            sBaseModel.clientCodeLS = headData.clientCodeLS;
        }
        return sBaseModel;
    }

    /**
     * 获取Global gson
     */
    protected Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    /**
     * POST请求
     *
     * @param observable Observable
     * @param subscriber Subscriber<String>
     */
    protected void postRequest(Observable<String> observable, Subscriber<String> subscriber) {
        // The request runs on the Rx io pool and the subscriber's callbacks are delivered on the
        // Android main thread, so subscribers may touch views directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
