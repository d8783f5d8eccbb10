// Working replacement for xUtils 2 (com.lidroid.xutils), written from the app's calls:
// the failure handed to RequestCallBack.onFailure (an I/O error or a non-2xx reply).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status of a non-2xx reply; 0 for an I/O error. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
