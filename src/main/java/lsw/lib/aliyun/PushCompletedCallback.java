/*
 * Receives the SDK's completion call on whatever thread delivers it and reposts it to the main
 * thread. There subclasses implement onPushSuccess or onPushFailure and may touch views. Exactly
 * one of the two hooks runs per upload, and only after the upload has finished.
 */
package lsw.lib.aliyun;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传完成回调，在UI线程回调
 */
public abstract class PushCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * Bound to the main looper when the callback is constructed, so the callback can be created on
     * any thread.
     */
    private Handler mainLooperHandler = new Handler(Looper.getMainLooper());

    public abstract void onPushSuccess(PutObjectRequest request, PutObjectResult result);

    public abstract void onPushFailure(PutObjectRequest request, ClientException clientException,
                                       ServiceException serviceException);

    @Override
    public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
        mainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the main thread; the parameters are final so that the Runnable can
                // capture them.
                onPushSuccess(request, result);
            }
        });
    }

    @Override
    public void onFailure(final PutObjectRequest request, final ClientException clientException,
                          final ServiceException serviceException) {
        mainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both exceptions are passed on exactly as received.
                onPushFailure(request, clientException, serviceException);
            }
        });
    }
}
