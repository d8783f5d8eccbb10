/*
 * A WebView that applies one fixed set of WebSettings from every constructor. It turns on
 * JavaScript, DOM storage and app cache. It keeps pages loaded from file URLs from reading other
 * files or other origins.
 */
package ui.view.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LsWebView extends WebView {

    public LsWebView(Context context) {
        super(context);
        // Each constructor ends with initSettings, so views built in code and views inflated from
        // XML get the same settings.
        initSettings();
    }

    public LsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public LsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * The four-argument WebView constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LsWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        //WebView的Webkit引擎设置
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);//是否支持Js
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);//是否开启缓存
        webSettings.setAllowFileAccess(true);//是否支持文件访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Below KitKat, images are not fetched automatically when a page loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断是否支持图片加载
            webSettings.setLoadsImagesAutomatically(true);//支持
        } else {
            webSettings.setLoadsImagesAutomatically(false);//不支持
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources. This API
            // exists only from Lollipop, hence the guard.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);//支持DOM存储

    }
}
