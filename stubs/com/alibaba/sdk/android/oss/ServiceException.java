// Stand-in for the Aliyun OSS SDK (not the SDK): ServiceException, an upload the server refused.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    /**
     * Keeps only the HTTP status, unlike the SDK's, which also carries error code and request id.
     */
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
