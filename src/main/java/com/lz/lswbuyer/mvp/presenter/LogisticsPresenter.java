/*
 * Fetches logistics details for one order through LogisticsActionModel. On a 200 response it
 * passes the LogisticsBean to ILogisticsView, and it shows any non-empty server message as a
 * Toast.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.logistics.LogisticsBean;
import com.lz.lswbuyer.mvp.model.LogisticsActionModel;
import com.lz.lswbuyer.mvp.view.ILogisticsView;

public class LogisticsPresenter implements ILogisticsPresenter {

    private final ILogisticsView mLogisticsView;

    public LogisticsPresenter(ILogisticsView logisticsView) {
        this.mLogisticsView = logisticsView;
        mLogisticsActionModel = new LogisticsActionModel();
    }

    private final LogisticsActionModel mLogisticsActionModel;

    @Override
    public void getInfo(long orderId) {
        mLogisticsActionModel.getLogisticsInfo(orderId, new GetInfo());
    }

    class GetInfo extends Callback<LogisticsBean> {

        @Override
        public void onSuccess(BaseModel baseModel, LogisticsBean bean) {
            // Only a 200 code reaches the view. On any other code the view gets no call and learns
            // of the failure only through the Toast below.
            if (200 == baseModel.code) {
                mLogisticsView.onGetInfo(bean);
            }

            // This check runs for every code, so a non-empty message on a successful response is
            // toasted as well.
            String msg = baseModel.msg;
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
