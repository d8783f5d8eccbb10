/*
 * Retrofit endpoints for changing the pay password and for changing, force-changing and setting
 * the login password. Each posts a prebuilt JSON string and emits the raw reply.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

interface PwdApi {

    @POST("buyer/pay/quickpay/paypwd/opt")
    Observable<String> changPayPwd(@Body String body);

    @POST("userPwd/normal-change-password")
    Observable<String> changLoginPwd(@Body String body);

    @POST("userPwd/force-change-password")
    Observable<String> reinforceChangLoginPwd(@Body String body);

    @POST("userPwd/set-login-password")
    Observable<String> settingLoginPwd(@Body String body);

}
