/*
 * Retrofit interface for the log service, with paths relative to Store.BASE_LOG_URI; each method
 * posts a pre-serialized string body with a caller-chosen User-Agent header.
 */
package com.fenbelix.data.log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * @describe 数据日志网络请求
 */

interface DataLogApi {

    //单个日志
    @POST("venilog/log/one")
    Call<ResponseBody> logOne(@Body String model, @Header("User-Agent") String userAgent);

    @POST("venilog/log/batch")
    Call<ResponseBody> logBatch(@Body String model, @Header("User-Agent") String userAgent);
}
