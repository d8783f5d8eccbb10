/*
 * Lazily created store that builds the account-list request body once and reuses it for every
 * request. The body is the base model from Store with its data field cleared, serialized by Gson
 * into baseJson. Each getAccountManagement call posts that string through the Retrofit API and
 * subscribes the caller via postRequest.
 */
package com.fenbelix.buyer.account.mvp;

import com.google.gson.Gson;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;

import rx.Observable;
import rx.Subscriber;

public class AccountManagementStore extends Store {

	private static AccountManagementStore managementStore;
	private final AccountManagementApi managementApi = sRetrofit
			.create(AccountManagementApi.class);

	/**
	 * Field initializers run before the constructor body, so baseModel already exists when the
	 * constructor clears its data.
	 */
	private final BaseModel baseModel = getBaseModel();
	private final String baseJson;

	private AccountManagementStore() {
		this.baseModel.data = null;
		this.baseJson = new Gson().toJson(baseModel);
	}

	public static AccountManagementStore newInstance() {
		// The first call creates the instance; later calls return that same object.
		if (managementStore == null) {
			managementStore = new AccountManagementStore();
		}
		return managementStore;
	}

	public void getAccountManagement(Subscriber<String> subscriber) {
		Observable<String> observable = managementApi
				.accountManagement(baseJson);
		postRequest(observable, subscriber);
	}
}
