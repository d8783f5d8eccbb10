// Stand-in for the Aliyun OSS SDK (not the SDK): PutObjectResult, the answer to a finished upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
