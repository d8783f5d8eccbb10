/*
 * Moves Aliyun OSS upload progress onto the Android main thread: each onProgress call logs the
 * sizes and posts a Runnable to a main-looper Handler, which then passes the same request and byte
 * counts to the subclass's onPushProgress.
 */
package lsw.lib.aliyun;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * 推送进度回调
 */

public abstract class PushProgressCallback implements OSSProgressCallback<PutObjectRequest> {

    private static final String TAG = "AliYunPushObject";

    private Handler mainLooperHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread, and since Handler posts run in order, values arrive in the order
     * onProgress received them.
     */
    public abstract void onPushProgress(final PutObjectRequest request, final long currentSize, final long totalSize);

    @Override
    public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {

        Log.d(TAG, "onProgress: ");

        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        //在回调外处理,回调时UI线程
        mainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                onPushProgress(request, currentSize, totalSize);
            }
        });
    }
}
