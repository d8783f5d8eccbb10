/*
 * Handles the network work of the demand publish screen: it loads the units, submits a new or
 * edited purchase demand, uploads single image or voice files, and uploads a list of picture
 * paths. Each request method hands its model a fresh inner callback. Each callback reads the
 * response code and msg, then passes the payload to the IPublishDemandView on code 200 and null on
 * any other code. The unit, image and voice callbacks toast any non-empty msg whatever the code.
 * The submit and edit callbacks toast msg only on failure.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.fenbelix.buyer.model.DemandReleaseSuccessBean;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.data.ResponseCallback;
import com.lz.lswbuyer.data.store.UploadPicCase;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandPurchaseBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;
import com.lz.lswbuyer.mvp.model.DemandUnitModel;
import com.lz.lswbuyer.mvp.model.PublicActionModel;
import com.lz.lswbuyer.mvp.view.IPublishDemandView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class DemandUnitPresenter implements IDemandUnitPresenter {

    /**
     * Serves the unit lookup, the new-demand submit and the edit submit.
     */
    private DemandUnitModel mDemandUnitModel;
    /**
     * Shared by the single-file image and voice uploads.
     */
    private final PublicActionModel mPublicActionModel;
    private IPublishDemandView mIPublishDemandView;
    private UploadPicCase mUploadPicCase;

    public DemandUnitPresenter(IPublishDemandView demandView) {
        mIPublishDemandView = demandView;
        mDemandUnitModel = new DemandUnitModel();
        mPublicActionModel = new PublicActionModel();
    }

    @Override
    public void doGetDemandUnit() {
        mDemandUnitModel.getDemandUnit(new GetDemandUnitCallback());
    }

    @Override
    public void doGetDemand(DemandPurchaseBean demandPurchaseBean) {
        mDemandUnitModel.getDemand(demandPurchaseBean,new GetDemandCallback());
    }

    @Override
    public void doUpdateDemand(DemandPurchaseBean demandPurchaseBean) {
        mDemandUnitModel.getUpdateDemand(demandPurchaseBean,new GetEditDemandCallback());
    }

    @Override
    public void doGetImgPath(File file) {
        // The uploaded image's result reaches the view's getDemandImg, or null there when the code
        // isn't 200.
        mPublicActionModel.uploadImg(file,new GetImgCallback());
    }

    /**
     * Not declared in IDemandUnitPresenter. The upload case is created on the first call and kept,
     * and every call binds its paths to that same instance and runs execute on it.
     */
    public void uploadImg(List<String> picPaths){
        if(mUploadPicCase == null){
            // The callback is fixed when the case is built, so every later batch also reports
            // through this one UploadPicCallback.
            mUploadPicCase = new UploadPicCase(new UploadPicCallback());
        }
        mUploadPicCase.setPrams(picPaths);
        mUploadPicCase.execute();
    }

    @Override
    public void doGetVoicePath(File file) {
        mPublicActionModel.uploadVoice(file,new GetVoiceCallback());
    }

    class GetDemandUnitCallback extends Callback<DemandUnitBean>{
        @Override
        public void onSuccess(BaseModel baseModel, DemandUnitBean apiData) {
            int code = baseModel.code;
            String msg = baseModel.msg;
            // The server message is toasted whenever present, even on success, before the view is
            // told.
            if(!TextUtils.isEmpty(msg))
                ToastUtil.showCenter(App.getContext(),msg);
            // Only code 200 passes the units through; any other code hands the view null, so the
            // view must accept a null result.
            if(code == 200){
                mIPublishDemandView.getDemandUnit(apiData);
            }else {
                mIPublishDemandView.getDemandUnit(null);
            }
        }
    }

    //发布需求
    class GetDemandCallback extends Callback<DemandReleaseSuccessBean>{
        @Override
        public void onSuccess(BaseModel baseModel, DemandReleaseSuccessBean apiData) {
            int code = baseModel.code;
            if(code == 200){
                mIPublishDemandView.getDemandResponse(apiData);
            }else {
                // Failure reaches the view as null before the toast is shown.
                mIPublishDemandView.getDemandResponse(null);
                // The message goes to the toast without the empty check that the unit, image and
                // voice callbacks make.
                ToastUtil.showCenter(App.getContext(), baseModel.msg);//错误提示信息
            }
        }
    }

    //修改需求
    class GetEditDemandCallback extends Callback<DemandReleaseSuccessBean>{
        @Override
        public void onSuccess(BaseModel baseModel, DemandReleaseSuccessBean apiData) {
            int code = baseModel.code;
            if(code == 200){
                mIPublishDemandView.getEditDemandResponse(apiData);
            }else {
                mIPublishDemandView.getEditDemandResponse(null);
                ToastUtil.showCenter(App.getContext(), baseModel.msg);//错误提示信息
            }
        }
    }

    //返回上传图片返回值
    class GetImgCallback extends Callback<String>{
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            int code = baseModel.code;
            String msg = baseModel.msg;
            if(!TextUtils.isEmpty(msg))
                ToastUtil.showCenter(App.getContext(),msg);
            if(code == 200){
                mIPublishDemandView.getDemandImg(apiData);
            }else {
                mIPublishDemandView.getDemandImg(null);
            }
        }
    }

    class UploadPicCallback implements ResponseCallback<List<String>> {

        @Override
        public void onResponse(List<String> strings) {
            // The list from the upload case is passed on as received.
            mIPublishDemandView.onUploadPicSuccess(strings);
        }

        @Override
        public void onError(int code, String message) {
            // An upload error is toasted and then reported through the same success hook with
            // null, so the view must treat a null list as failure.
            ToastUtil.showCenter(App.getContext(),message);
            mIPublishDemandView.onUploadPicSuccess(null);
        }

        /**
         * Progress messages and completion are ignored; results reach the view only through
         * onResponse and onError.
         */
        @Override
        public void onMessage(String s) {

        }

        @Override
        public void onCompleted() {

        }
    }

    //语音返回值
    class GetVoiceCallback extends Callback<String>{
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            int code = baseModel.code;
            String msg = baseModel.msg;
            if(!TextUtils.isEmpty(msg))
                ToastUtil.showCenter(App.getContext(),msg);
            if(code == 200){
                mIPublishDemandView.getDemandVoice(apiData);
            }else {
                mIPublishDemandView.getDemandVoice(null);
            }
        }
    }

}
