/*
 * Contract for the trade order list: load the list by status, cancel, confirm or remind one order
 * by id, and refresh or load the list. The constants give the status codes, with -1 meaning all
 * orders.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface ITradeOrderListPresenter {

    int ALL = -1;            // 全部订单
    int WAIT_PAY = 1;        // 待付款
    int WAIT_SEND = 2;       // 待发货
    int WAIT_CONFIRM = 3;    // 待收货
    int WAIT_RATE = 4;       // 待评价
    int SUCCESS = 5;         // 交易成功
    int CANCEL = 6;          // 交易关闭/已取消
    int DELETE = 7;          // 已删除

    void getTradeOrderList(int status);

    void cancelOrder(long id);

    void confirmOrder(long id);

    void remindDelivery(long id);

    void refresh();

    void load();

}
