/*
 * Callback for an order details screen: each method reports one user action, such as paying,
 * chatting, shipping or opening logistics, a shop or a traded item, by its ID, plus a request to
 * refresh the order list.
 */
package com.fenbelix.base.ui.trade.order;

public interface OrderDetailsCallback {
    /**
     * 查看物流
     *
     * @param orderId
     */
    void viewLogistics(long orderId);

    /**
     * 聊天
     *
     * @param orderId
     */
    void onChatButtonClick(long orderId);

    /**
     * 跳转到商品交易详情界面
     *
     * @param orderTradId
     */
    void onOrderTradItemClick(long orderTradId);

    /**
     * 支付订单
     *
     * @param orderId
     * @param price
     */
    void payOrder(long orderId, float price);

    /**
     * 刷新订单列表
     */
    void onRefreshOrderList();

    /**
     * 发货
     *
     * @param orderId
     */
    void deliverGoods(long orderId);

    /**
     * 进入店铺详情
     *
     * @param shopId
     */
    void onShopInfoClick(long shopId);
}
