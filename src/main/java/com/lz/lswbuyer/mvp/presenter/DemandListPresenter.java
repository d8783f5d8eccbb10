/*
 * Drives a demand list screen: getDemandList and deleteDemand each send one request through a
 * DemandActionModel and pass the outcome to the view. The RefreshLayout supplied at construction
 * may be null. It is shared with the list callback, which stops both the pull-to-refresh and
 * load-more indicators once a list request ends.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandListBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;
import com.lz.lswbuyer.mvp.model.DemandActionModel;
import com.lz.lswbuyer.mvp.view.DemandListView;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

public class DemandListPresenter implements IDemandListPresenter {
    private DemandListView needListView;
    private DemandActionModel demandActionModel;
    private final RefreshLayout mRefresh;

    public DemandListPresenter(DemandListView needListView, RefreshLayout mRefresh) {
        this.needListView = needListView;
        this.mRefresh = mRefresh;
        demandActionModel = new DemandActionModel();
    }


    @Override
    public void getDemandList(DemandRequestBean requestBean) {
        demandActionModel.getNeedList(requestBean, new GetListCallback());
    }

    @Override
    public void deleteDemand(long demandId) {
        demandActionModel.deleteDemand(demandId, new DeleteCallback());
    }

    /**
     * 获取需求列表回调
     */
    class GetListCallback extends Callback<DemandListBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandListBean bean) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            }

            if (baseModel.code != 200) {
                // On a non-200 code the view receives a new, empty DemandListBean instead of null,
                // so it can render an empty list without a null check.
                needListView.onGetDemandList(new DemandListBean());
            } else {
                needListView.onGetDemandList(bean);
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (mRefresh != null) {
                mRefresh.stopRefresh();
                mRefresh.stopLoad();
            }
        }
    }

    /**
     * 删除需求回调
     */
    class DeleteCallback extends Callback<Boolean> {
        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            }
            // The Boolean payload is passed to the view as received, without looking at the
            // response code.
            needListView.onDeleteDemand(bean);
        }
    }
}
