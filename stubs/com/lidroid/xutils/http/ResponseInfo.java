// Working replacement for xUtils 2 (com.lidroid.xutils), written from the app's calls:
// the reply handed to RequestCallBack.onSuccess; result holds the body text.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
