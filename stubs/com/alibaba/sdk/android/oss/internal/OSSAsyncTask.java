// Stand-in for the Aliyun OSS SDK (not the SDK): OSSAsyncTask, a running upload.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.CountDownLatch;

public class OSSAsyncTask<T> {
    private final CountDownLatch done = new CountDownLatch(1);

    /** Called by the stand-in when the upload has ended. */
    public void setCompleted() {
        done.countDown();
    }

    public boolean isCompleted() {
        return done.getCount() == 0;
    }

    public void waitUntilFinished() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
