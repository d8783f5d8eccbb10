/*
 * Connects the demand publish screen to the demand data manager and to Alibaba Cloud OSS image
 * storage. The constructor asks for OSS credentials for the "demand" scope and builds an OSS
 * client from them; until that reply arrives, image pushes are ignored. Each image is pushed under
 * a unique key, and the view gets progress and completion callbacks tagged with the caller's
 * position, so several uploads can be told apart. The initialization, edit initialization, add and
 * edit requests each pass the server bean to the view, or report a null body through
 * onResponseDataIsNull.
 */
package lsw.app.buyer.demand.publish;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lsw.application.CoreApplication;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.ALiYunDataManager;
import lsw.data.manager.DemandDataManager;
import lsw.data.model.req.demand.DemandPublishReqBean;
import lsw.data.model.res.ali.ALiOssArgs;
import lsw.data.model.res.demand.DemandPublishInitializationResBean;
import lsw.data.model.res.demand.DemandPublishResBean;
import lsw.lib.aliyun.AliYunPushObject;
import lsw.lib.aliyun.PushCompletedCallback;
import lsw.lib.aliyun.PushProgressCallback;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private static final String TAG = "PublishDemandActivity";
    private DemandDataManager mDemandDataManager = DemandDataManager.getInstance();

    //get ali yun oss args and class
    private final ALiYunDataManager mALiYunDataManager = ALiYunDataManager.getInstance();
    /**
     * Set only when credentials arrive, and always in the same step as mALiOssArgs, so a non-null
     * mALiOssArgs also means this client exists.
     */
    private OSSClient mOss;
    //ali yun oss args
    private ALiOssArgs mALiOssArgs;
    //cache upload images
    private List<String> mTempUploadImagePath;

    Presenter(Controller.View view) {
        super(view);
        // Credentials are fetched asynchronously at construction; any push made before the reply
        // returns is dropped.
        getALiYunInitArgument();
    }

    //get ali yun init arguments and initialize push object
    private void getALiYunInitArgument() {
        mALiYunDataManager.getALiYunInitArgument("demand", new AppTaskListener<ALiOssArgs>(mvpView) {
            @Override
            public void onSuccess(String msg, ALiOssArgs aLiOssArgs) {
                // A null body leaves both fields unset, so later pushImageToALiYun calls do
                // nothing.
                if (aLiOssArgs != null) {
                    mALiOssArgs = aLiOssArgs;
                    mOss = AliYunPushObject.init(CoreApplication.getInstance(), mALiOssArgs.accessKeyId, mALiOssArgs.accessKeySecret, mALiOssArgs.securityToken,
                            mALiOssArgs.endPoint);
                }
            }
        });
    }

    @Override
    public void demandPublishUploadImg(List<String> picPaths) {
        // Replaces any earlier cache with a fresh copy, so later changes to the caller's list do
        // not reach it.
        mTempUploadImagePath = new ArrayList<>();
        mTempUploadImagePath.addAll(picPaths);
    }

    @Override
    public void pushImageToALiYun(String filePath, final int imagePosition) {
        // An empty or null path is only logged, and the view gets no callback for that position.
        if (TextUtils.isEmpty(filePath)) {
            Log.d(TAG, "pushImageToALiYun: filePath = " + filePath);
            return;
        }
        // Without credentials the call returns silently, again with no callback to the view.
        if (mALiOssArgs != null) {
            // The object key is the configured prefix plus a timestamped, unique name,
            // "demand_<millis>_<uuid>.jpg".
            String fileName = "demand_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + ".jpg";
            String objectKey = mALiOssArgs.objectKey + fileName;
            PutObjectRequest put = AliYunPushObject.pushPrepare(mALiOssArgs.bucketName, objectKey, filePath);
            AliYunPushObject.pushObject(mOss, put, new PushProgressCallback() {
                        @Override
                        public void onPushProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            // Turns bytes sent into a whole percentage, truncating: 512 of 2048
                            // bytes gives 0.25, which becomes 25.
                            float fraction = (float) (currentSize * 1.0) / totalSize;
                            int percentage = (int) (fraction * 100);
                            mvpView.onUploadPushProgress(percentage, imagePosition);
                        }
                    },
                    new PushCompletedCallback() {
                        @Override
                        public void onPushSuccess(PutObjectRequest request, PutObjectResult result) {
                            // On success the view gets the public location, formed by joining the
                            // configured path prefix to the object key, and the origin path is
                            // null.
                            mvpView.onUploadLeafletsImageCompleted(mALiOssArgs.path + request.getObjectKey(), null, imagePosition);
                        }

                        @Override
                        public void onPushFailure(PutObjectRequest request, ClientException clientException,
                                                  ServiceException serviceException) {
                            // On failure the result is null and the local file path is passed back
                            // instead, letting the view tell which source image failed.
                            mvpView.onUploadLeafletsImageCompleted(null, filePath, imagePosition);
                        }
                    }
            );
        }
    }

    @Override
    public void pushDemandPublishInitial(int rootCategoryId) {
        // Only the success callback is overridden here; a null bean is reported as empty data
        // instead of being passed to the view.
        mDemandDataManager.pushDemandPublishInitial(rootCategoryId, new AppTaskListener<DemandPublishInitializationResBean>(mvpView) {
            @Override
            public void onSuccess(String msg, DemandPublishInitializationResBean demandPublishInitializationResBean) {
                if (demandPublishInitializationResBean == null) {
                    mvpView.onResponseDataIsNull(msg);
                } else {
                    mvpView.onDemandPublishInitial(demandPublishInitializationResBean);
                }
            }
        });
    }

    @Override
    public void pushDemandPublishEditInitial(String demandId) {
        // Handled the same way as the new-demand initialization, but the bean goes to the
        // edit-initial callback.
        mDemandDataManager.pushDemandPublishEditInitial(demandId, new AppTaskListener<DemandPublishInitializationResBean>(mvpView) {
            @Override
            public void onSuccess(String msg, DemandPublishInitializationResBean demandPublishInitializationResBean) {
                if (demandPublishInitializationResBean == null) {
                    mvpView.onResponseDataIsNull(msg);
                } else {
                    mvpView.onDemandPublishEditInitial(demandPublishInitializationResBean);
                }
            }
        });
    }

    @Override
    public void pushDemandPublishAdd(DemandPublishReqBean demandPublishReqBean) {
        mDemandDataManager.pushDemandPublishAdd(demandPublishReqBean, new AppTaskListener<DemandPublishResBean>(mvpView) {
            @Override
            public void onSuccess(String msg, DemandPublishResBean demandPublishResBean) {
                if (demandPublishResBean == null) {
                    mvpView.onResponseDataIsNull(msg);
                } else {
                    mvpView.onDemandPublishResult(demandPublishResBean);
                }
            }
        });
    }

    @Override
    public void pushDemandPublishEdit(DemandPublishReqBean demandPublishReqBean) {
        // Edit results share onDemandPublishResult with add results, so the view receives both
        // through the same callback.
        mDemandDataManager.pushDemandPublishEdit(demandPublishReqBean, new AppTaskListener<DemandPublishResBean>(mvpView) {
            @Override
            public void onSuccess(String msg, DemandPublishResBean demandPublishResBean) {
                if (demandPublishResBean == null) {
                    mvpView.onResponseDataIsNull(msg);
                } else {
                    mvpView.onDemandPublishResult(demandPublishResBean);
                }
            }
        });
    }
}
