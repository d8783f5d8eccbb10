/*
 * Hosts a slider-verification web page inside an AlertDialog and relays the page's JavaScript
 * calls to a listener. The caller uses getNewInstance, then setParameter, which stores the number
 * and type, shows the dialog, configures the WebView and registers the "NativeInterface" bridge,
 * then setObserveListener, and finally build to load the page. The page calls back with a method
 * name and data; parse answers methodGetSms by injecting the number and type, forwards
 * methodPushMessage and methodSmsSuccess to the listener, and closes the dialog for both.
 */
package com.fenbelix.buyer.user.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.js.webview.LSJavaScriptCallBackI;
import com.js.webview.LSJavaScriptInterface;
import com.lz.lswbuyer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSliderTip {

    /**
     * webview弹出框
     */
    private AlertDialog alertDialog;

    private String baseUrl;
    private String mobile;

    private int type;

    private WebView webView;

    private Context context;

    public interface AuthSliderScriptInterface {
        void methodPushMessage(String message);

        void methodSmsSuccess(String message, boolean isRegister, int status);
    }

    private AuthSliderScriptInterface scriptInterface;

    private AuthSliderTip(Context context) {
        this.context = context;
    }

    public static AuthSliderTip getNewInstance(Context context) {
        return new AuthSliderTip(context);
    }

    public AuthSliderTip setObserveListener(AuthSliderScriptInterface scriptInterface) {
        this.scriptInterface = scriptInterface;
        return this;
    }

    public AuthSliderTip setParameter(String baseUrl, String mobile, int type) {
        this.baseUrl = baseUrl;
        this.mobile = mobile;
        this.type = type;
        // The dialog is shown before its content exists; setContentView at the end of this method
        // supplies the inflated WebView layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AuthSliderDialog);
        this.alertDialog = builder.create();
        alertDialog.show();
        View contentView = LayoutInflater.from(context).inflate(R.layout.slider_layout, null, false);
        this.webView = (WebView) contentView.findViewById(R.id.sliderWebview);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            // Cached resources are used even if stale, and the network is used only when nothing
            // is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebViewClient(new WebViewClient());
        // Every bridge call from the page arrives with a method name and data and is routed to
        // parse.
        webView.addJavascriptInterface(new LSJavaScriptInterface(new LSJavaScriptCallBackI() {
            @Override
            public void bridgeResponse(String methodName, String data) {
                parse(methodName, data);
            }
        }), "NativeInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        alertDialog.setContentView(contentView);
        return this;
    }

    public void build() {
        // webView is null until setParameter has run.
        webView.loadUrl(baseUrl);
    }

    public void dismissAuthSliderDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Method names other than the three handled here are ignored.
     */
    private void parse(String methodName, String data) {
        //当需要本地验证页面滑块时，向验证页面发送短信验证码获取需要验证的手机号（如果有验证码类型也可以一起传递）
        if (methodName.equals("methodGetSms")) {
            try {
                // Builds a payload like {"mobile":"…","actType":0} and returns it to the page's
                // bridgeResponse function under the same method name.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", mobile);
                jsonObject.put("actType", type);
                // escape for embedding in a single-quoted JavaScript string
                String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                webView.loadUrl("javascript:bridgeResponse('" + methodName + "','" + json + "')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.equals("methodPushMessage")) {
            //在验证页面内部进行一些弹框提示
            dismissAuthSliderDialog();
            // Empty data still closes the dialog but skips the listener.
            if (!TextUtils.isEmpty(data)) {
                if (scriptInterface != null) {
                    scriptInterface.methodPushMessage(data);
                }
            }
        } else if (methodName.equals("methodSmsSuccess")) {
            try {
                // message and status are required, so if either is missing a JSONException is
                // thrown and the listener is not called. isRegister is optional and defaults to 0,
                // and only the value 1 maps to true. The finally block closes the dialog in every
                // case.
                JSONObject jsonObject = new JSONObject(data);
                //提示语
                String message = jsonObject.getString("message");
                int typeStatus = 0;
                if (jsonObject.has("isRegister")) {
                    typeStatus = jsonObject.getInt("isRegister");
                }
                int status = jsonObject.getInt("status");

                if (scriptInterface != null) {
                    scriptInterface.methodSmsSuccess(message, (typeStatus == 1), status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                dismissAuthSliderDialog();
            }
        }
    }
}
