/*
 * Uploads a profile avatar to cloud object storage and saves profile changes through the account
 * data manager. Construction starts a credential request for the avatar scope, and its callback
 * stores the arguments and builds the storage client; uploadAvatar depends on both being set. A
 * finished upload reports a link, built from the returned path prefix plus the object key, to the
 * view. modifyInfo checks the user name locally before any network call.
 */
package lsw.app.buyer.user.info;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import lsw.application.CoreApplication;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ALiYunDataManager;
import lsw.data.manager.AccountDataManager;
import lsw.data.model.res.ali.ALiOssArgs;
import lsw.lib.aliyun.AliYunPushObject;
import lsw.lib.aliyun.PushCompletedCallback;
import lsw.lib.aliyun.PushProgressCallback;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final ALiYunDataManager mALiYunDataManager = ALiYunDataManager.getInstance();
    private final AccountDataManager mAccountDataManager = DataManagerFactory.createAccountDataManager();
    /**
     * Set together with mOss in the credential callback and read by uploadAvatar; null until that
     * callback runs with data.
     */
    private ALiOssArgs mALiOssArgs;
    private OSSClient mOss;

    Presenter(Controller.View view) {
        super(view);
        // Credentials are fetched once, when the presenter is created. Until they arrive,
        // uploadAvatar reports a failed upload.
        getALiYunInitArgument();
    }

    private void getALiYunInitArgument() {
        mALiYunDataManager.getALiYunInitArgument("avatar", new AppTaskListener<ALiOssArgs>(mvpView) {
            @Override
            public void onSuccess(String message, ALiOssArgs data) {
                // A null response leaves both fields null, so every later upload fails.
                if (data != null) {
                    mALiOssArgs = data;
                    mOss = AliYunPushObject.init(CoreApplication.getInstance(),
                            mALiOssArgs.accessKeyId,
                            mALiOssArgs.accessKeySecret,
                            mALiOssArgs.securityToken,
                            mALiOssArgs.endPoint);
                }
            }
        });
    }

    @Override
    public void uploadAvatar(@NonNull String imagePath) {
        if (mALiOssArgs != null) {
            File file = new File(imagePath);
            String name = file.getName();
            name = "avatar_" + name;
            // The key is the server-supplied prefix plus "avatar_" and the file name, e.g. prefix
            // "u/7/" and /cache/a.jpg give "u/7/avatar_a.jpg"; a repeated file name produces the
            // same key.
            String objectKey = mALiOssArgs.objectKey + name;
            PutObjectRequest put = AliYunPushObject.pushPrepare(mALiOssArgs.bucketName, objectKey, imagePath);
            AliYunPushObject.pushObject(mOss, put, new PushProgressCallback() {
                @Override
                public void onPushProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            }, new PushCompletedCallback() {
                @Override
                public void onPushSuccess(PutObjectRequest request, PutObjectResult result) {
                    ((Controller.View) Presenter.this.mvpView).onUploadAvatarSuccess(mALiOssArgs.path + request.getObjectKey());
                }

                @Override
                public void onPushFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    ((Controller.View) Presenter.this.mvpView).onUploadAvatarFailure();
                }
            });
        } else {
            ((Controller.View) mvpView).onUploadAvatarFailure();
        }
    }

    @Override
    public void modifyInfo(String userName, String avatar) {
        if (TextUtils.isEmpty(userName)) {
            // An empty or null name stops here with a message, and no request is sent.
            mvpView.onShowMessage("用户名不能为空");
        } else {
            // The server's message is passed on unchanged so the view can show it.
            mAccountDataManager.modifyInfo(userName, avatar, new AppTaskListener<Object>(mvpView) {
                @Override
                public void onSuccess(String message, Object data) {
                    ((Controller.View) Presenter.this.mvpView).onModifyInfoSuccess(message);
                }
            });
        }
    }
}
