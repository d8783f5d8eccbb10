/*
 * Connects a demand-entry screen to two model objects: list fetching, deletion and closing go
 * through DemandListActionModel, while loading the details needed for editing goes through
 * DemandActionModel. Each public method starts one asynchronous request with a fresh callback
 * object. Each callback reads the response code, treats 200 as success and reports a result to the
 * view, often with a centered toast of the server message. No request state is kept between calls;
 * the view reference is the only state the callbacks share.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.mvp.model.DemandActionModel;
import com.lz.lswbuyer.mvp.model.DemandListActionModel;
import com.lz.lswbuyer.mvp.view.IDemandEntryView;
import com.lz.lswbuyer.utils.ToastUtil;

public class DemandEntryPresenter implements IDemandEntryPresenter {
    /**
     * Fixed at construction and used by every callback, so it must stay usable until pending
     * requests have answered.
     */
    private IDemandEntryView view;
    private DemandListActionModel demandActionModel;
    private final DemandActionModel mDemandActionModel;

    public DemandEntryPresenter(IDemandEntryView needListView) {
        this.view = needListView;
        demandActionModel = new DemandListActionModel();
        mDemandActionModel = new DemandActionModel();
    }

    @Override
    public void getDemandList(DemandRequestBean requestBean) {
        // A new callback per request means overlapping list requests each report to the view on
        // their own, in whatever order they answer.
        demandActionModel.getNeedList(requestBean, new GetListCallback());
    }

    @Override
    public void deleteDemandItem(long demandId) {
        demandActionModel.deleteListItem(demandId, new DeleteItemCallback());
    }

    @Override
    public void editDemandItem(long demandId) {
        mDemandActionModel.getDemandDetails(demandId, new GetDetailsCallback());
    }

    @Override
    public void closeDemandItem(long demandId) {
        demandActionModel.closeDemandItem(demandId, new CloseItemCallback());
    }

    /**
     * 删除需求Item回调
     */
    class DeleteItemCallback extends Callback<String> {

        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            // The toast appears only for a non-empty message, on success and failure alike; the
            // code alone then decides the Boolean sent to the view.
            if (!TextUtils.isEmpty(baseModel.msg)){
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            }
            if (baseModel.code == 200) {
                view.onDeleteDemand(true);
            }else {
                view.onDeleteDemand(false);
            }
        }
    }

    /**
     * 获取需求列表回调
     */
    class GetListCallback extends Callback<DemandEntryBean> {


        @Override
        public void onSuccess(BaseModel baseModel, DemandEntryBean apiData) {
            // On any code other than 200 the view gets null instead of partial data, so
            // onGetDemandList must accept null; here the message is toasted only on failure.
            if (baseModel.code != 200) {
                view.onGetDemandList(null);
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            } else {
                view.onGetDemandList(apiData);
            }
        }
    }

    /**
     * 获取需求编辑对象所需要的详情信息回调
     */
    class GetDetailsCallback extends Callback<DemandDetailsBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandDetailsBean bean) {
            // A failed details request toasts the message and hands the view null, so onEditDemand
            // must treat null as "cannot edit".
            if (baseModel.code == 200) {
                view.onEditDemand(bean);
            }else {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
                view.onEditDemand(null);
            }
        }
    }

    /**
     * 关闭需求回调
     */
    class CloseItemCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // Unlike the delete callback, the message is toasted without an emptiness check; the
            // Boolean payload is ignored and only code 200 decides the result.
            ToastUtil.showCenter(App.getContext(), baseModel.msg);
            if (baseModel.code == 200) {
                view.onCloseDemand(true);
            }else {
                view.onCloseDemand(false);
            }
        }
    }


}
