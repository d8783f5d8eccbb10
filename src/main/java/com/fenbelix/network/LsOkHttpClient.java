/*
 * Lazily builds one shared OkHttp client with a one-minute connect timeout and the header
 * interceptor.
 */
package com.fenbelix.network;

import com.fenbelix.network.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LsOkHttpClient {

	private static OkHttpClient sClient;

	private LsOkHttpClient() {
		sClient = new OkHttpClient.Builder()
				.connectTimeout(1, TimeUnit.MINUTES)
				.addInterceptor(new HeaderInterceptor())
				.build();
	}

	public static synchronized OkHttpClient getOkHttpClient() {
		if (sClient == null) {
			// The constructor fills the static field; the new instance itself is dropped.
			new LsOkHttpClient();
		}
		return sClient;
	}
}
