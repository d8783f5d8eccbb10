// Stand-in for the Aliyun OSS SDK (not the SDK): OSSProgressCallback, told how much of an upload is sent.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
