/*
 * Submits an order confirmation while a progress dialog is shown, then passes the result to
 * IConfirmOrderView. The dialog is created once in the constructor with the given Context and
 * reused for each submission. confirmOrder shows it, and the callback's onAfter dismisses it
 * rather than onSuccess. The view hears only of a 200 response that carries a result.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.order.ConfirmOrderRequestBean;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.mvp.model.ConfirmOrderActionModel;
import com.lz.lswbuyer.mvp.view.IConfirmOrderView;
import com.lz.lswbuyer.utils.ToastUtil;

public class ConfirmOrderPresenter implements IConfirmOrderPresenter {

    private ConfirmOrderActionModel confirmOrderActionModel;
    private IConfirmOrderView iConfirmOrderView;
    private Context mContext;
    private ProgressDialog mLoadingDialog;

    public ConfirmOrderPresenter(Context pContext,IConfirmOrderView pIConfirmOrderView) {
        this.mContext = pContext;
        this.iConfirmOrderView = pIConfirmOrderView;
        this.confirmOrderActionModel = new ConfirmOrderActionModel();
        this.mLoadingDialog = new ProgressDialog(mContext);
        // The message reads "Submitting..." and is set once here for every submission.
        this.mLoadingDialog.setMessage("提交中...");
    }

    @Override
    public void confirmOrder(ConfirmOrderRequestBean confirmReqBean) {
        mLoadingDialog.show();
        confirmOrderActionModel.confirmOrder(confirmReqBean,new ConfirmOrderCallback());
    }

    private class ConfirmOrderCallback extends Callback<ConfirmResultBean> {

        @Override
        public void onAfter() {
            super.onAfter();
            // Dismissal runs after the base onAfter.
            mLoadingDialog.dismiss();
        }

        @Override
        public void onSuccess(BaseModel baseModel, ConfirmResultBean apiData) {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showCenter(App.getContext(),baseModel.msg);
            }

            // A 200 response with a null result only toasts, and the view is not called.
            if (baseModel.code == 200 && apiData != null) {
                iConfirmOrderView.onConfirmOrderSuccess(apiData);
            }
        }
    }
}
