/*
 * Retrofit POST that sends a JSON string body and returns the raw response text as an Observable.
 */
package com.fenbelix.buyer.account.mvp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

interface AccountManagementApi {
	//账户管理
	@POST("user/accoutManagement/v2")
	Observable<String> accountManagement(@Body String jsonBeans);
}
