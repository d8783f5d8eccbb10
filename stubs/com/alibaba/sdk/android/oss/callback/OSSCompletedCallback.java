// Stand-in for the Aliyun OSS SDK (not the SDK): OSSCompletedCallback, told how an upload ended (on the
// upload's own thread, not the main thread).
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
