/*
 * Static helpers for one upload, called in order. init builds a client from temporary STS
 * credentials. pushPrepare pairs a bucket and object key with a local file. pushObject attaches
 * the progress callback and starts the upload without blocking.
 */
package lsw.lib.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * 阿里云OSS上传
 */
public final class AliYunPushObject {

    private AliYunPushObject() {
    }

    /**
     * 用STS临时凭证创建OSSClient
     */
    public static OSSClient init(Context context, String accessKeyId, String accessKeySecret,
                                 String securityToken, String endpoint) {
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // The application context is used, so the client never holds a reference to an activity.
        return new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * 构造上传请求
     */
    public static PutObjectRequest pushPrepare(String bucketName, String objectKey, String filePath) {
        return new PutObjectRequest(bucketName, objectKey, filePath);
    }

    /**
     * 异步上传
     */
    public static void pushObject(OSSClient oss, PutObjectRequest put, PushProgressCallback progressCallback,
                                  PushCompletedCallback completedCallback) {
        // Attached just before asyncPutObject starts. The call returns at once, and the outcome
        // arrives later through completedCallback.
        put.setProgressCallback(progressCallback);
        oss.asyncPutObject(put, completedCallback);
    }
}
