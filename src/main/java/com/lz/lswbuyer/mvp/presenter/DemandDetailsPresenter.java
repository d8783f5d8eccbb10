/*
 * Drives the demand details screen: it loads details, resends, finishes, updates, cancels or
 * delays a demand, and loads demand units. Each request goes through DemandActionModel or
 * DemandUnitModel with its own inner callback. The cancel, update and finish callbacks share one
 * pattern: a server message is toasted when present, a fixed local message is shown when there is
 * none and the code is 200, and the view then gets the Boolean result whatever the code. The unit
 * and details callbacks call the view only on a 200 code.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;
import com.lz.lswbuyer.mvp.model.DemandActionModel;
import com.lz.lswbuyer.mvp.model.DemandUnitModel;
import com.lz.lswbuyer.mvp.view.IDemandDetailsView;
import com.lz.lswbuyer.utils.ToastUtil;

public class DemandDetailsPresenter implements IDemandDetailsPresenter {

    private final IDemandDetailsView mDemandDetailsView;
    private final DemandActionModel mDemandActionModel;
    private final Context mContext;
    private DemandUnitModel mDemandUnitModel;

    public DemandDetailsPresenter(IDemandDetailsView iDemandDetailsView, Context c) {
        mContext = c;
        this.mDemandDetailsView = iDemandDetailsView;
        this.mDemandActionModel = new DemandActionModel();
        mDemandUnitModel = new DemandUnitModel();
    }
    @Override
    public void getDetails(long demandId) {
        mDemandActionModel.getDemandDetails(demandId,new GetDetailsCallback());
    }

    @Override
    public void resend(long demandId) {
        mDemandActionModel.resend(demandId,new ResendCallback());
    }

    @Override
    public void finish(long demandId) {
        mDemandActionModel.finish(demandId,new FinishCallback());
    }

    @Override
    public void update(long demandId, String expireTime) {
        // expireTime goes to the model's update, and the reply is handled by UpdateCallback.
        mDemandActionModel.update(demandId,expireTime,new UpdateCallback());
    }

    @Override
    public void cancel(long demandId) {
        mDemandActionModel.cancel(demandId,new CancleCallback());
    }

    @Override
    public void delay(long demandId, String pTime) {
        // pTime goes to the model's delay. Its callback has no fallback toast, unlike the update
        // path.
        mDemandActionModel.delay(demandId,pTime,new DelayCallback());
    }

    @Override
    public void doGetDemandUnit() {
        mDemandUnitModel.getDemandUnit(new GetDemandUnitCallback());
    }

    /**
     * Any message is toasted, and getDemandUnit on the view runs only for a 200 code.
     */
    class GetDemandUnitCallback extends Callback<DemandUnitBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandUnitBean bean) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }
            if (baseModel.code == 200) {
                mDemandDetailsView.getDemandUnit(bean);
            }
        }
    }

    /**
     * Only a server message is ever toasted. onDelay is then called with the result whatever the
     * code.
     */
    class DelayCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            } else {
                if (200 == baseModel.code) {
                }
            }

            mDemandDetailsView.onDelay(bean);
        }
    }

    /**
     * With no server message and a 200 code, the fallback toast says the demand has been
     * cancelled. onCancel always follows.
     */
    class CancleCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            } else {
                if (200 == baseModel.code) {
                    ToastUtil.showCenter(App.getContext(),"你的需求已取消");
                }
            }
            mDemandDetailsView.onCancel(bean);
        }
    }

    /**
     * The fallback toast on a silent 200 says the demand has been extended. onUpdate always
     * follows.
     */
    class UpdateCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            } else {
                if (200 == baseModel.code) {
                    ToastUtil.showCenter(App.getContext(),"你的需求已延期");
                }
            }
            mDemandDetailsView.onUpdate(bean);
        }
    }

    /**
     * The fallback toast on a silent 200 says the demand is completed. onFinish always follows.
     */
    class FinishCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            } else {
                if (200 == baseModel.code) {
                    ToastUtil.showCenter(App.getContext(),"您的需求已完成");
                }
            }
            mDemandDetailsView.onFinish(bean);
        }
    }

    /**
     * Only the server message is toasted, with no local fallback, and onResend is always called.
     */
    class ResendCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean bean) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            }

            mDemandDetailsView.onResend(bean);
        }
    }

    /**
     * Only a 200 code reaches onGetDetails. Any other code ends silently, with no toast and no
     * view call.
     */
    class GetDetailsCallback extends Callback<DemandDetailsBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandDetailsBean bean) {
            if (baseModel.code == 200 && baseModel != null) {
                mDemandDetailsView.onGetDetails(bean);
            }
        }
    }
}
