/*
 * Connects the remit screen to its data managers and to Alibaba Cloud OSS uploads, reporting each
 * result back to the view. The constructor starts an asynchronous request for OSS arguments; on
 * success they are kept in mALiOssArgs and an OSSClient is built into mOss. pushImageToALiYun
 * depends on that shared state: until the arguments arrive, an upload request does nothing and the
 * view gets no callback. Remit initialization and confirmation forward only successful results to
 * the view.
 */
package lsw.app.buyer.quick;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import lsw.application.CoreApplication;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ALiYunDataManager;
import lsw.data.manager.PayCompanyRemitDataManager;
import lsw.data.model.req.pay.PayCompanyBean;
import lsw.data.model.res.ali.ALiOssArgs;
import lsw.data.model.res.pay.PayRemitInitBean;
import lsw.lib.aliyun.AliYunPushObject;
import lsw.lib.aliyun.PushCompletedCallback;
import lsw.lib.aliyun.PushProgressCallback;

public class Presenter extends AppPresenter<Controller.View>
        implements Controller.Presenter {

    private static final String TAG = "AppActivity";
    /**
     * Performs the remit initialization and confirmation requests.
     */
    private final PayCompanyRemitDataManager mPayCompanyRemitDataManager
                              = DataManagerFactory.createPayCompanyRemitDataManager();
    private final ALiYunDataManager          mALiYunDataManager = ALiYunDataManager
            .getInstance();
    /**
     * Both stay null until the argument request succeeds; a null data result leaves them unset.
     */
    private ALiOssArgs mALiOssArgs;
    private OSSClient  mOss;

    public Presenter(Controller.View view) {
        super(view);
        // Runs once per presenter, so uploads become possible only after this asynchronous request
        // has returned.
        getALiYunInitArgument();
    }

    @Override
    public void getRemitInitialize(String[] tradeId) {
        mPayCompanyRemitDataManager.getRemitInitialize(tradeId,
                new AppTaskListener<PayRemitInitBean>(mvpView) {
                    @Override
                    public void
                    onSuccess(String message, PayRemitInitBean data) {
                        mvpView.onRemitInitialize(data);
                    }
                });
    }

    @Override
    public void getConfirmRemit(PayCompanyBean payCompanyBean) {
        mPayCompanyRemitDataManager.getConfirmRemit(payCompanyBean,
                new AppTaskListener(mvpView) {
                    @Override
                    public void onSuccess(String message, Object data) {
                        mvpView.onConfirmRemit();
                    }
                });
    }

    private void getALiYunInitArgument() {
        // The "generic" argument is passed to the data manager as given.
        mALiYunDataManager.getALiYunInitArgument("generic",
                new AppTaskListener<ALiOssArgs>(mvpView) {
                    @Override
                    public void onSuccess(String message, ALiOssArgs data) {
                        if (data != null) {
                            mALiOssArgs = data;
                            // The client is built from the access key, secret, security token and
                            // endpoint in the returned arguments.
                            mOss = AliYunPushObject.init(
                                    CoreApplication.getInstance(),
                                    mALiOssArgs.accessKeyId,
                                    mALiOssArgs.accessKeySecret,
                                    mALiOssArgs.securityToken,
                                    mALiOssArgs.endPoint
                            );
                        }
                    }
                });
    }

    @Override
    public void pushImageToALiYun(final String filePath,
                                  final int imagePosition) {
        // An empty path is only logged, with no callback to the view.
        if (TextUtils.isEmpty(filePath)) {
            Log.d(TAG, "pushImageToALiYun: filePath = " + filePath);
        } else {
            if (mALiOssArgs != null) {
                // Each upload gets a name from the current time, so the object key is the
                // configured objectKey prefix followed by demand_, the milliseconds and .jpg.
                final String fileName = "demand_" + System.currentTimeMillis()
                        + ".jpg";
                String objectKey = mALiOssArgs.objectKey + fileName;
                PutObjectRequest put = AliYunPushObject.pushPrepare(
                        mALiOssArgs.bucketName,
                        objectKey, filePath);
                AliYunPushObject.pushObject(mOss, put,
                        new PushProgressCallback() {
                            // Upload progress is ignored.
                            @Override
                            public void onPushProgress(PutObjectRequest
                                                               request,
                                                       long currentSize,
                                                       long totalSize) {
                            }
                        }, new PushCompletedCallback() {
                            @Override
                            public void onPushSuccess(PutObjectRequest request,
                                                      PutObjectResult result) {
                                // The reported remote path is the configured path prefix plus the
                                // object key, returned with the caller's position so the view can
                                // advance its queue.
                                mvpView.onALiYunLoadImage(mALiOssArgs.path +
                                                request.getObjectKey(),
                                        imagePosition);
                            }

                            @Override
                            public void
                            onPushFailure(PutObjectRequest request,
                                          ClientException clientException,
                                          ServiceException serviceException) {
                                // Failure carries no position; the view treats any failure as the
                                // end of the upload run.
                                mvpView.onALiYunLoadFail();
                            }
                        });
            }
        }
    }
}
