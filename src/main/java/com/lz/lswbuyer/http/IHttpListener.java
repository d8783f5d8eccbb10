/*
 * Callbacks for HTTP outcomes: raw text, text plus response code, parsed JSON plus code, an error
 * string, a transport failure, or a bare code.
 */
package com.lz.lswbuyer.http;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;

public interface IHttpListener {

    public void onResponse(String result);

    public void onResponse(String result, int code);

    public void onResponseJson(JSONObject result, int code);

    public void onErrorString(String error);

    public void onFailure(HttpException e, String s);

    public void onCodeNum(int code);

}
