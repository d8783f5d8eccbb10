/*
 * No-op base for IHttpListener. All six callbacks have empty bodies, so a caller can subclass it
 * and override only the results it needs.
 */
package com.lz.lswbuyer.http;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;

public class HttpListeners implements IHttpListener {

    public void onResponse(String result) {

    }

    public void onResponse(String result, int code) {

    }

    public void onResponseJson(JSONObject result, int code) {
    }

    public void onErrorString(String error) {

    }

    public void onFailure(HttpException e, String s) {

    }

    public void onCodeNum(int code) {

    }

}
