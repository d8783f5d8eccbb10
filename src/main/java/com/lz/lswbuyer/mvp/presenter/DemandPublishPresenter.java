/*
 * Handles publishing or updating a demand together with its media uploads. add and update both
 * submit an AddDemandRequestBean through DemandPublishActionModel and share AddCallback, which
 * toasts a message and reports success as code 200. Pictures go through one lazily created
 * UploadPicCase, which is given the paths and run while the progress dialog is showing; a voice
 * file goes through PublicActionModel. The progress dialog passed in is shared by the upload and
 * submit callbacks, which dismiss it on completion or error.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.data.ResponseCallback;
import com.lz.lswbuyer.data.store.UploadPicCase;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.demand.AddDemandRequestBean;
import com.lz.lswbuyer.mvp.model.DemandPublishActionModel;
import com.lz.lswbuyer.mvp.model.PublicActionModel;
import com.lz.lswbuyer.mvp.view.IDemandPublishView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DemandPublishPresenter implements IDemandPublishPresenter {

    private final IDemandPublishView mDemandPublishView;
    private final PublicActionModel mPublicActionModel;
    private final DemandPublishActionModel mDemandPublishActionModel;
    /**
     * Together with imgUrls these gather results across single-image upload callbacks; the
     * collected URLs are reported once the success count equals needUploadImgCount.
     */
    private int uploadImgSuccessCount;
    private int needUploadImgCount;
    private UploadPicCase mUploadPicCase;
    private List<String> imgUrls = new ArrayList<>();
    private ProgressDialog mDialog;

    /**
     * Private, so instances come only from newInstance, which hands callers the interface type.
     */
    private DemandPublishPresenter(IDemandPublishView demandPublishView, ProgressDialog dialog) {
        this.mDialog = dialog;
        mDemandPublishView = demandPublishView;
        mPublicActionModel = new PublicActionModel();
        mDemandPublishActionModel = new DemandPublishActionModel();
    }

    public static IDemandPublishPresenter newInstance(IDemandPublishView demandPublishView,
                                                      ProgressDialog dialog) {
        return new DemandPublishPresenter(demandPublishView, dialog);
    }


    @Override
    public void add(AddDemandRequestBean bean) {
        mDemandPublishActionModel.add(bean, new AddCallback());
    }

    @Override
    public void uploadImg(List<String> picPaths) {
        // The upload case is created once and reused; each call binds its own paths to it.
        if (mUploadPicCase == null) {
            mUploadPicCase = new UploadPicCase(new UploadPicCallback());
        }
        mUploadPicCase.setPrams(picPaths);
        // The dialog is shown before execute so it covers the whole upload;
        // UploadPicCallback.onCompleted dismisses it, and no null check is made on it here.
        mDialog.show();
        mUploadPicCase.execute();
    }

    @Override
    public void uploadVoice(String voicePath) {
        // The path is wrapped in a File and sent as is; no existence check happens before the
        // request.
        mPublicActionModel.uploadVoice(new File(voicePath), new UploadVoiceCallback());
    }

    @Override
    public void update(AddDemandRequestBean mAddDemandRequestBean) {
        mDemandPublishActionModel.update(mAddDemandRequestBean, new AddCallback());
    }

    private void uploadImg(File file) {
        mPublicActionModel.uploadImg(file, new UploadImgCallback());
    }

    /**
     * 上传图片的回调
     * 上传成功 如果这次上传后，所有的图片都上传完成了,就会回调给用户上传成功的回调
     */
    class UploadImgCallback extends Callback<String> {
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(), msg);
            }

            if (baseModel.code == 200) {
                // Only code-200 responses are counted and their URLs stored, so the view is
                // notified only if every expected image succeeds.
                uploadImgSuccessCount++;
                imgUrls.add(apiData);
                if (uploadImgSuccessCount == needUploadImgCount) {
                    mDemandPublishView.onUploadImgSuccess(imgUrls);
                }
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);

        }
    }

    /**
     * 上传语音的回调
     * 上传成功 回调给V层成功回调
     */
    class UploadVoiceCallback extends Callback<String> {
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(), msg);
            }

            if (baseModel.code == 200) {
                mDemandPublishView.onUploadVoiceSuccess(apiData);
            }
        }

        @Override
        public void onError(Exception e) {
            // Voice upload errors dismiss the dialog; a successful voice upload leaves it as it
            // is.
            super.onError(e);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 提交新的需求回调
     */
    class AddCallback extends Callback<Boolean> {

        @Override
        public void onError(Exception e) {
            super.onError(e);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // The fixed text is used whenever the message is empty, independent of the code; the
            // view then receives code == 200 as its result.
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            } else {
                ToastUtil.showCenter(App.getContext(), "需求发布成功");
            }
            mDemandPublishView.onAddSuccess(baseModel.code == 200);
        }
    }

    /**
     * 图片上传后的回调
     */
    class UploadPicCallback implements ResponseCallback<List<String>> {

        @Override
        public void onResponse(List<String> strings) {
            // The URL list produced by the upload case is passed to the view unchanged.
            mDemandPublishView.onUploadPicSuccess(strings);
        }

        @Override
        public void onMessage(String message) {

        }

        @Override
        public void onError(int code, String message) {
            // Errors only toast the message; dismissing the dialog is left to onCompleted.
            ToastUtil.showCenter(App.getContext(), message);
        }

        @Override
        public void onCompleted() {
            // No null check, so this relies on the dialog given at construction being non-null.
            mDialog.dismiss();
        }
    }

}
