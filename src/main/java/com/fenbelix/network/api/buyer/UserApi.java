/*
 * Declares Retrofit POST calls for the user's mine data and SMS-code login, each sending and
 * returning raw strings.
 */
package com.fenbelix.network.api.buyer;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户数据接口
 */
public interface UserApi {

    @POST(ApiPath.USER_MINE)
    Observable<String> userMine(@Body String data);

    @POST("user/fastLogin/v2")
    Observable<String> userSmsCodeLogin(@Body String data);

}
