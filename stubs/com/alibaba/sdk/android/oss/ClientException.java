// Stand-in for the Aliyun OSS SDK (not the SDK): ClientException, an upload that failed on this side
// (file unreadable, server unreachable).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
