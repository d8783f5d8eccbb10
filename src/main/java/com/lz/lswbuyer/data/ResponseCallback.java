/*
 * Receives a task's message, result, error code and completion notice.
 */
package com.lz.lswbuyer.data;

public interface ResponseCallback<T> {
    void onCompleted();

    void onMessage(String message);

    void onResponse(T t);

    void onError(int code, String message);
}
