/*
 * Sends GET and POST requests through one shared HttpUtils client and reports the results to an
 * HttpListeners object. httpPost and httpGet both pass into httpRequest, which can show a loading
 * dialog, adds a fixed set of device and app parameters, and sends the request asynchronously. On
 * success the body is parsed as JSON, a code of -1 opens the login screen, and the listener gets
 * both the raw text and the parsed object; on failure it gets the exception. Every request made
 * through the single instance shares the dialog field pd, so whichever request completes first
 * closes the dialog.
 */
package com.lz.lswbuyer.http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.AppUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.NetUtil;
import com.lz.lswbuyer.utils.PhoneUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.LoadingProgressDialog;

import java.util.HashMap;

import lsw.app.content.AccountIntentManager;

public class XUtilsHttp {
    /**
     * httpUtils is assigned only inside getInstance, so requests rely on getInstance having run
     * first.
     */
    private static XUtilsHttp instance;
    private LoadingProgressDialog pd;                       // 进度对话框
    private static HttpUtils httpUtils;
    private static final String TAG = "XUtilsHttp";
    /**
     * 15 * 1000 = 15000, passed to the HttpUtils constructor as its timeout in milliseconds.
     */
    private static final int REQUEST_TIME = 15 * 1000;

    public static XUtilsHttp getInstance() {
        if (instance == null) {
            instance = new XUtilsHttp();
            httpUtils = new HttpUtils(REQUEST_TIME);
            httpUtils.configResponseTextCharset("UTF-8");
        }
        return instance;
    }

    /**
     * Post 网络请求
     *
     * @param context
     * @param url
     * @param params
     * @param listeners
     * @param isShowProgress
     */
    public void httpPost(Context context, final String url, RequestParams params, final HttpListeners listeners, boolean isShowProgress) {
        //判断网络情况
        if (!NetUtil.checkNet(context)) {
            // With no connection the request is dropped: only a toast appears, no dialog is shown
            // and the listener is not called.
            ToastUtil.showToast(R.string.NoSignalException);
            return;
        }

        httpRequest(context, HttpRequest.HttpMethod.POST, url, params, listeners, isShowProgress);

    }

    /**
     * Get 网络请求
     *
     * @param context
     * @param url
     * @param maps
     * @param listeners
     * @param isShowProgress
     */
    public void httpGet(Context context, final String url, HashMap<String, String> maps, final HttpListeners listeners, boolean isShowProgress) {
        // A null map leaves params null, and getPublicParams later replaces null with a fresh
        // RequestParams, so the common fields are still sent. Unlike httpPost, this path makes no
        // connectivity check.
        RequestParams params = null;
        if (maps != null) {
            params = new RequestParams();
            for (String key : maps.keySet()) {
                params.addQueryStringParameter(key, maps.get(key));
            }
        }
        // getUrl returns the URL as given.
        httpRequest(context, HttpRequest.HttpMethod.GET, getUrl(url), params, listeners, isShowProgress);

    }

    /**
     * 启动http请求
     *
     * @param context
     * @param method
     * @param url
     * @param params
     * @param listeners
     * @param isShowProgress
     */
    private void httpRequest(final Context context, HttpRequest.HttpMethod method, final String url, final RequestParams params, final HttpListeners listeners, boolean isShowProgress) {
        if (isShowProgress) {
            showPd(context);
        }
        // 日志显示
        LogUtil.d(TAG, "url = " + url);

        // send is asynchronous, so the callbacks below run when the response or error arrives,
        // after httpRequest has returned.
        httpUtils.send(method, url, getPublicParams(params), new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is dismissed before the listener check, so it closes even when no
                // listener was given.
                cancelProgressDialog();
                if (null != listeners) {
                    //log 显示返回的Json数据
                    LogUtil.i(TAG, url + "  ||  " + responseInfo.result);
                    try {
                        JSONObject successJson = JSON.parseObject(responseInfo.result);
                        // getInteger returns an Integer. If the "code" key is missing, the null is
                        // unboxed, throws, and lands in the catch below, so neither listener
                        // method is called. For example, a body of {"msg":"x"} ends in the
                        // parse-error toast.
                        int code = successJson.getInteger("code");
                        // Code -1 starts the login activity unless the URL equals the fixed
                        // user-check address. Either way, the listener is still notified
                        // afterwards.
                        if (code == -1) {
                            // 未登录，跳转登录页
                            if (!url.equals("http://app.shop.example/user/check")) {
                                Intent intent = AccountIntentManager.buildLoginIntent();
                                context.startActivity(intent);
                            }
                        }
                        // Both callbacks get the same code: onResponse receives the raw text
                        // first, then onResponseJson receives the parsed object.
                        listeners.onResponse(responseInfo.result, code);
                        listeners.onResponseJson(successJson, code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("解析出错");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                cancelProgressDialog();
                // 错误信息
                LogUtil.d(TAG, "[错误信息] : " + s);
                if (null != listeners) {

                    listeners.onFailure(e, s);
                }
            }
        });
    }

    /**
     * 公共参数
     *
     * @param params
     * @return RequestParams
     */
    private RequestParams getPublicParams(RequestParams params) {
        // A null argument becomes a new RequestParams, so calls without their own parameters still
        // carry these fields.
        if (params == null) {
            params = new RequestParams();
        }
        // App版本号
        params.addBodyParameter("app_version", AppUtil.getVersionName());
        // 手机制造厂商
        params.addBodyParameter("manufacturer", PhoneUtil.getManufacturer());
        // 手机型号
        params.addBodyParameter("model", PhoneUtil.getModel());
        // 手机系统
        params.addBodyParameter("os", "android");
        // 手机系统版本
        params.addBodyParameter("os_version", PhoneUtil.getOsVersion());
        //设备ID
        params.addBodyParameter("deviceid", PhoneUtil.getDeviceId());
        //终端类型  2安卓
        params.addBodyParameter("devicetype", "2");

        return params;
    }

    /**
     * 设置链接获取公共参数
     *
     * @param url
     */
    private String getUrl(String url) {

        return url;
    }

    /**
     * 显示加载对话框
     *
     * @param context
     */
    public void showPd(Context context) {
        // Each call dismisses the previous dialog, then creates a new one and replaces pd, so
        // cancelProgressDialog reaches the only one on screen.
        cancelProgressDialog();
        pd = createDialog(context);
        pd.show();
    }

    /**
     * 创建加载对话框
     *
     * @param context
     * @return LoadingProgressDialog
     */
    private LoadingProgressDialog createDialog(Context context) {
        // This also assigns pd, so the assignment in showPd stores the same reference again.
        pd = new LoadingProgressDialog(context);
        return pd;
    }

    /**
     * 取消对话框
     */
    public void cancelProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

}
