/*
 * Pairs the order-creation screen's view callbacks with the presenter requests that trigger them:
 * address loading and order commit.
 */
package lsw.app.buyer.trade.order;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.AddressItemBean;
import lsw.data.model.req.order.CommitOrderReqBean;
import lsw.data.model.res.trade.AddOrderResultBean;

/**
 * 说明：创建订单
 */

interface Controller
{
    interface View extends AppView
    {
        /**
         * May be called with null when no address is returned.
         */
        void onBindAddressData(AddressItemBean addressItemBean);

        void onCommitOrderSuccess(AddOrderResultBean addOrderResultBean);
    }

    interface Presenter
    {
        void getAddress();

        void commitOrder(CommitOrderReqBean commitOrderReqBean);
    }
}
