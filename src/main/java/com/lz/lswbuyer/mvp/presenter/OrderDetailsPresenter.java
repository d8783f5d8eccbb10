/*
 * Fetches one trade order's details and hands them to the IOrderDetailsView. The callback toasts
 * any non-empty server message and then passes the payload on without looking at the response
 * code.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.app.order.details.OrderDetailsBean;
import com.lz.lswbuyer.mvp.model.OrderDetailsActionModel;
import com.lz.lswbuyer.mvp.view.IOrderDetailsView;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * <功能描述> 交易单详情
 */
public class OrderDetailsPresenter implements IOrderDetailsPresenter {

    private final IOrderDetailsView mOrderDetailsView;
    private final OrderDetailsActionModel orderDetailsActionModel;

    public OrderDetailsPresenter(IOrderDetailsView orderDetailsView) {
        mOrderDetailsView = orderDetailsView;
        orderDetailsActionModel = new OrderDetailsActionModel();
    }

    @Override
    public void getDetails(long id) {
        orderDetailsActionModel.getDetails(id, new GetDetailsCallback());
    }

    class GetDetailsCallback extends Callback<OrderDetailsBean> {
        @Override
        public void onSuccess(BaseModel baseModel, OrderDetailsBean apiData) {
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(),msg);
            }
            // The view gets apiData whatever the code is, so it must handle any payload the
            // response carried, including null.
            mOrderDetailsView.onGetDetails(apiData);
        }
    }
}
