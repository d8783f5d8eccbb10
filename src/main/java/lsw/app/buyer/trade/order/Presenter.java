/*
 * Drives the order-creation screen by loading the address list and committing an order, with each
 * result going back to the view. Only the first address reaches the view. Both requests run
 * through data managers with listeners bound to the view, and each success callback forwards its
 * data to the view held by the base presenter.
 */
package lsw.app.buyer.trade.order;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.AddressDataManager;
import lsw.data.manager.TradeOrderManager;
import lsw.data.model.AddressItemBean;
import lsw.data.model.req.order.CommitOrderReqBean;
import lsw.data.model.res.trade.AddOrderResultBean;

/**
 * 说明：创建订单
 */

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter
{
    /**
     * The address manager comes from the factory, while the order manager is a shared singleton;
     * both are fixed at construction.
     */
    private final AddressDataManager mAddressDataManager;
    private final TradeOrderManager mTradeOrderManager;

    Presenter(Controller.View view)
    {
        super(view);
        mAddressDataManager = DataManagerFactory.createAddressDataManager();
        mTradeOrderManager = TradeOrderManager.getInstance();
    }

    @Override
    public void getAddress()
    {
        mAddressDataManager.getList(new AppTaskListener<List<AddressItemBean>>(mvpView)
        {
            @Override
            public void onSuccess(String tag, List<AddressItemBean> data)
            {
                // A null or empty list still calls the view, with null. Otherwise only the first
                // entry is used; for example, three addresses bind data.get(0).
                if (data != null && !data.isEmpty() )
                {
                    AddressItemBean addressItemBean = data.get(0);

                    mvpView.onBindAddressData(addressItemBean);
                } else
                {
                    mvpView.onBindAddressData(null);
                }

            }
        });
    }

    @Override
    public void commitOrder(CommitOrderReqBean commitOrderReqBean)
    {
        mTradeOrderManager.commitOrder(commitOrderReqBean, new AppTaskListener<AddOrderResultBean>(mvpView)
        {
            @Override
            public void onSuccess(String tag, AddOrderResultBean data)
            {
                // A null result skips the view callback, so the view gets no success notice.
                if (data != null)
                {
                    mvpView.onCommitOrderSuccess(data);
                }
            }
        });
    }

}
