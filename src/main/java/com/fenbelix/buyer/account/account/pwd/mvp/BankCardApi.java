/*
 * Retrofit endpoints that list bank cards and delete a bound card; each posts a prebuilt JSON
 * string and emits the raw reply string.
 */
package com.fenbelix.buyer.account.account.pwd.mvp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

interface BankCardApi {

    @POST("buyer/pay/quickpay/pay/get-bankcard-list/v1")
    Observable<String> bankCardList(@Body String body);

    @POST("buyer/pay/quickpay/bindcard/delete-bind-card/v1")
    Observable<String> delBankCard(@Body String body);
}
