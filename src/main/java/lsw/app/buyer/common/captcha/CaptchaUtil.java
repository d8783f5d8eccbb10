/*
 * Shows a dialog holding a WebView that loads the server's SMS verification page and talks to it
 * through a JavaScript bridge. Callers chain getNewInstance, setCaptchaCallback and setParameter,
 * then call show; the page's calls reach parse, which either answers a request for the phone
 * number and type, or reports failure or success to the CaptchaCallback and closes the dialog. The
 * host activity forwards its lifecycle calls to onResume, onPause, onStop and onDestroy so the
 * WebView follows the screen.
 */
package lsw.app.buyer.common.captcha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import lsw.app.buyer.common.R;
import lsw.application.AppConfig;
import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import lsw.data.net.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import ui.view.webkit.LsWebChromeClient;
import ui.view.webkit.LsWebViewClient;

/**
 * Function:带有验证的登录注册弹框,调取WebView页的弹框
 */
public class CaptchaUtil {
    //用户登录
    public static final int USER_LOGIN = 1;
    //找回密码
    public static final int USER_FOUND_PASSWORD = 0;
    //用户注册
    public static final int USER_REGISTER = 9;
    //介入销售商注册
    public static final int CLOTH_REGISTER = 4;

    /**
     * Set by show; hideSoftInput reads it, so hiding the keyboard only works once show has run.
     */
    private Activity activity;
    private WebView webView;
    private AlertDialog alertDialog;
    /**
     * mobile and type are only read when the page sends methodGetSms, so setParameter has to be
     * called before that reply is built, normally before show.
     */
    private String mobile;
    private int type;

    /**
     * Receives the verification result; it may stay null, in which case results are dropped but
     * the dialog still closes.
     */
    private CaptchaCallback scriptInterface;

    /**
     * Private so that instances come only from getNewInstance, and each call gives a fresh helper
     * with its own dialog and WebView.
     */
    private CaptchaUtil() {
    }

    public static CaptchaUtil getNewInstance() {

        return new CaptchaUtil();
    }

    /**
     * 添加回调监听
     *
     * @param authSliderCallback
     * @return
     */
    public CaptchaUtil setCaptchaCallback(CaptchaCallback authSliderCallback) {
        this.scriptInterface = authSliderCallback;
        return this;
    }

    /**
     * 设置调取的弹框入参信息
     *
     * @param mobile 手机号
     * @param type   调取类型
     * @return
     */
    public CaptchaUtil setParameter(String mobile, @AuthSliderType int type) {
        this.mobile = mobile;
        this.type = type;
        return this;
    }

    /**
     * 展示验证
     */
    @SuppressLint("AddJavascriptInterface")
    public CaptchaUtil show(Activity activity) {
        this.activity = activity;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CaptchaDialog);
        alertDialog = builder.create();
        alertDialog.show();
        Window mWindow = alertDialog.getWindow();
        if (mWindow != null) {
            // Clearing these two flags lets the WebView's text fields take focus and bring up the
            // soft keyboard inside the dialog, which the next line asks to show.
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        final View view = LayoutInflater.from(activity).inflate(R.layout.captcha_view_layout, null, false);
        webView = (WebView) view.findViewById(R.id.sliderWebview);
        webView.setWebViewClient(new LsWebViewClient());
        // The page reaches native code through the object named NativeInterface; each call it
        // makes is handed to parse with the action name and its payload.
        webView.addJavascriptInterface(new LSJavaScriptInterface(new LSJavaScriptCallBackI() {
            @Override
            public void bridgeResponse(String action, String param) {
                parse(action, param);
            }
        }), "NativeInterface");
        webView.setWebChromeClient(new LsWebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Called after show, so the inflated layout replaces the dialog's default content.
        alertDialog.setContentView(view);
        // The current time in the t query parameter makes every request URL different, so the page
        // is fetched fresh.
        String url = AppConfig.Url.WEB_HOST + "subject/service/sms.html?t=" + System.currentTimeMillis();
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        // 添加自定义userAgent
        ua = ua + " Application/" + Headers.getInstance().getUserAgent();
        webSettings .setUserAgentString(ua);

        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();

        // The logged-in user's token is sent as a header with this page request.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", appUserInfo.getToken());
        webView.loadUrl(url, headers);

        return this;
    }

    /**
     * 解析回调
     *
     * @param action 回调包名称
     * @param param  回调包数据
     */
    private void parse(String action, String param) {
        boolean isRegister;
        // Runs on the thread that owns the bridge's Handler. An action matching none of the cases
        // is ignored.
        switch (action) {
            case "methodGetSms":
                try {
                    JSONObject object = new JSONObject();
                    object.put("mobile", mobile);
                    object.put("actType", type);
                    // webView is null after onDestroy, so a late bridge call skips the reply
                    // instead of throwing.
                    if (webView != null) {
                        // Calls the page's bridgeResponse with the same action name and a JSON
                        // text in single quotes; with type USER_LOGIN the JSON holds mobile and
                        // actType 1.
                        webView.loadUrl("javascript:bridgeResponse('" + action + "','" + object.toString() + "')");
                    }
                    //需要隐藏掉虚拟键盘
                    hideSoftInput();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "methodPushMessage":
                // The dialog closes first; a null or empty message closes it without reporting
                // failure.
                dismiss();
                if (!TextUtils.isEmpty(param) && scriptInterface != null) {
                    scriptInterface.onVerifyFail(param);
                }
                break;

            case "methodSmsSuccess":
                try {
                    JSONObject object = new JSONObject(param);
                    String message = object.getString("message");
                    // isRegister is optional and counts as 0 when missing, and only 1 means
                    // registered; status is required, so a payload without it throws JSONException
                    // and no callback fires. Example: message ok, status 1, isRegister 1 gives
                    // onVerifySuccess("ok", true, 1).
                    int status = 0;
                    if (object.has("isRegister")) {
                        status = object.getInt("isRegister");
                    }
                    int st = object.getInt("status");
                    isRegister = status == 1;
                    if (scriptInterface != null) {
                        scriptInterface.onVerifySuccess(message, isRegister, st);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally removes the dialog even when the payload cannot be
                    // parsed.
                    dismiss();
                }
                break;
        }
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                            .getWindowToken(),
                    0);
    }

    /**
     * 隐藏窗口
     */
    private void dismiss() {
        // Does nothing when called before show or after onDestroy, when alertDialog is null.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * called in {@link AppCompatActivity#onResume()}
     */
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * called in {@link AppCompatActivity#onPause()}
     */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * called in {@link AppCompatActivity#onStop()}
     */
    public void onStop() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * called in {@link AppCompatActivity#onDestroy()}
     */
    public void onDestroy() {
        // The dialog is dismissed first; a second call finds every reference null and does
        // nothing.
        dismiss();
        if (webView != null) {
            webView.destroy();
            webView = null;
            alertDialog = null;
            scriptInterface = null;
        }
    }

    /**
     * Source-only annotation that lets lint check that the type passed to setParameter is one of
     * the four constants; at runtime any int is accepted.
     */
    @IntDef(value = {USER_LOGIN, USER_FOUND_PASSWORD, USER_REGISTER, CLOTH_REGISTER})
    @Retention(RetentionPolicy.SOURCE)
    @interface AuthSliderType {
    }

    /*****************************
     *
     * 短信验证回调接口
     ************************/
    public interface CaptchaCallback {

        /**
         * isRegister is true only when the success payload's isRegister equals 1; st is its status
         * field.
         */
        void onVerifySuccess(String message, boolean isRegister, int st);

        /**
         * message is the non-empty payload sent with methodPushMessage.
         */
        void onVerifyFail(String message);
    }

}
