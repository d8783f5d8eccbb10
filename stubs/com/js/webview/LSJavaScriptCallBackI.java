// Working replacement for the JS bridge library (com.js.webview), written from the app's calls:
// what the page asks the app to do (an action name and its parameter).
package com.js.webview;

public interface LSJavaScriptCallBackI {
    void bridgeResponse(String action, String param);
}
