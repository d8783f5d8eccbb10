/*
 * Object exposed to the page's JavaScript; every call from the page is reposted to the Handler's
 * thread and forwarded to the callback.
 */
package lsw.app.buyer.common.captcha;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * Function:Native向JS暴露方法
 */

class LSJavaScriptInterface {

    private Handler handler;

    private LSJavaScriptCallBackI callBackI;

    LSJavaScriptInterface(LSJavaScriptCallBackI callBackI) {
        this.callBackI = callBackI;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @JavascriptInterface
    public void jsCallAndroidMethod(final String action, final String param) {
        // Bridge methods run on a WebView background thread, so posting moves the callback onto
        // the Handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBackI.bridgeResponse(action, param);
            }
        });
    }
}
