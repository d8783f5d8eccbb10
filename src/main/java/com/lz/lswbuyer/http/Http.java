/*
 * Static helpers that turn a URL plus either a JSON body or a form field and a file into
 * OkHttpUtil.RequestParams, then start an asynchronous POST via OkHttpUtil.postAsync. The object
 * overloads serialize through JsonUtil and then follow the string path, and the overloads without
 * a tag pass null.
 */
package com.lz.lswbuyer.http;

import android.os.Build;

import com.lz.lswbuyer.utils.JsonUtil;

import java.io.File;

public final class Http {
    private static final String PLATFORM_VERSION = Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
    private static final String DEVICE_MODEL = Build.MANUFACTURER + "-" + Build.MODEL;
    private static final String PLATFORM = "Android";
    private static final String TAG = "HttpDebug";


    public static void post(String url, Object obj, OkHttpUtil.ResponseCallback responseCallback) {
        String bodyJson = JsonUtil.Object2Json(obj);
        post(url, bodyJson, responseCallback, null);
    }

    public static void post(String url, Object obj, OkHttpUtil.ResponseCallback responseCallback, Object tag) {
        String bodyJson = JsonUtil.Object2Json(obj);
        post(url, bodyJson, responseCallback, tag);
    }

    public static void post(String url, String bodyJson, OkHttpUtil.ResponseCallback responseCallback) {
        post(url, bodyJson, responseCallback, null);
    }

    /**
     * 异步请求数据
     */
    public static void post(String url, String bodyJson, OkHttpUtil.ResponseCallback responseCallback, Object tag) {

        // setRequestBody throws NullPointerException for a null body, for example when JsonUtil
        // yields null. The catch only prints it, so no request is made and the callback receives
        // none of its calls, not even onBefore.
        try {
            OkHttpUtil.RequestParams params = new OkHttpUtil.RequestParams();
            params.setRequestBody(bodyJson);
            OkHttpUtil.postAsync(url, params, responseCallback, tag);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步上传一个文件：表单字段 key=value，文件放在 fileKey 下（multipart）
     */
    public static void post(String url, String key, String value, String fileKey, File file,
                            OkHttpUtil.ResponseCallback responseCallback, Object tag) {
        // addForm drops a null key and addFile drops a null key or file, so the request may end up
        // form-only or carry no body at all.
        OkHttpUtil.RequestParams params = new OkHttpUtil.RequestParams();
        params.addForm(key, value);
        params.addFile(fileKey, file);
        OkHttpUtil.postAsync(url, params, responseCallback, tag);
    }
}
