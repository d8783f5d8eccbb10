/*
 * Callbacks that deliver the trade order list, plus boxed Boolean results for reminding delivery,
 * confirming an order and cancelling an order.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.app.order.list.OrderListNewBean;

import java.util.List;

public interface IOrderListView {
    void onGetTradeOrderListSuccess(List<OrderListNewBean> list);

    void onRemindDelivery(Boolean isDelete);

    void onConfirmOrderSuccess(Boolean aBoolean);

    void onCancelOrderSuccess(Boolean aBoolean);
}
