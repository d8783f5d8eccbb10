/*
 * Rewrites each outgoing request so it carries the app's User-Agent plus identity and version
 * headers read from the HeadData singleton.
 */
package com.fenbelix.network.interceptor;

import com.fenbelix.network.HeadData;
import com.fenbelix.network.UserAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {

		HeadData headData = HeadData.getInstance();

		Request original = chain.request();
		// Removing first leaves exactly one User-Agent. A null token is sent as an empty string;
		// the token is the only value here guarded against null.
		Request request = original.newBuilder()
				.removeHeader("User-Agent")
				.addHeader("User-Agent", UserAgent.getInstance().toString())
				.addHeader("token", headData.token == null ? "" : headData.token)
				.addHeader("appType", Integer.toString(headData.appType))
				.addHeader("versionCode", Integer.toString(headData.versionCode))
				.addHeader("versionName", headData.versionName)
				.addHeader("deviceModel", headData.deviceModel)
				.addHeader("deviceId", headData.deviceId)
				.addHeader("platform", headData.platform)
				.addHeader("platformVersion", headData.platformVersion)
				.addHeader("flavor", headData.flavor)
				.build();

		return chain.proceed(request);
	}
}
