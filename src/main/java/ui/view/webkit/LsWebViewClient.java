/*
 * Cancels loading whenever SSL certificate validation fails, instead of proceeding. Every other
 * WebViewClient callback keeps its default.
 */
package ui.view.webkit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LsWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书验证错误时终止加载
        handler.cancel();
    }
}
