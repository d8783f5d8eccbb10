/*
 * Fetches a demand list for the red view: doGetRedList passes the request through DemandRedModel,
 * and GeRedCallback toasts any non-empty server message. It then gives the view the
 * DemandEntryBean on code 200, or null otherwise.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestRedBean;
import com.lz.lswbuyer.mvp.model.DemandRedModel;
import com.lz.lswbuyer.mvp.view.IDemandRedView;
import com.lz.lswbuyer.utils.ToastUtil;

public class DemandRedPresenter implements IDemandRedPresenter {
    private IDemandRedView mDemandRedView;
    private DemandRedModel mDemandRedModel;

    public DemandRedPresenter(IDemandRedView demandRedView) {
        this.mDemandRedView = demandRedView;
        mDemandRedModel = new DemandRedModel();
    }

    @Override
    public void doGetRedList(DemandRequestRedBean requestBean) {
        // A new callback per call; the view reference is the only state shared between requests.
        mDemandRedModel.getNeedList(requestBean, new GeRedCallback());
    }

    class GeRedCallback extends Callback<DemandEntryBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandEntryBean apiData) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(), baseModel.msg);
            }

            if (baseModel.code != 200) {
                mDemandRedView.onGetDemandRed(null);
            } else {
                mDemandRedView.onGetDemandRed(apiData);
            }
        }

    }
}
