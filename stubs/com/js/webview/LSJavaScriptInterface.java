// Working replacement for the JS bridge library (com.js.webview), written from the app's calls: the
// object a WebView exposes to the page; jsCallAndroidMethod (called by the page on a WebView thread)
// hands the action and parameter to the callback on the main thread.
package com.js.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class LSJavaScriptInterface {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LSJavaScriptCallBackI callBackI;

    public LSJavaScriptInterface(LSJavaScriptCallBackI callBackI) {
        this.callBackI = callBackI;
    }

    @JavascriptInterface
    public void jsCallAndroidMethod(final String action, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBackI.bridgeResponse(action, param);
            }
        });
    }
}
