/*
 * Contract for the order detail screen. The presenter takes a trade id to load details, recall,
 * confirm receipt, remind, cancel, and fetch pay or refund URLs. The view receives the detail
 * bean, a signal to refresh list status, and the two URLs.
 */
package lsw.app.buyer.trade.detail;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.OrderDetailBean;

/**
 * 订单详情contract
 */
public interface Controller {

    interface View extends AppView {

        void onOrderDetail(OrderDetailBean orderDetail);

        void onRefreshListStatus();

        void onTradePayUrl(String url);

        void onRefundTargetUrl(String url);

    }

    interface Presenter {

        void getOrderDetail(String tradeId);

        void getOrderRecall(String tradeId);

        void confirmGoods(String tradeId);

        void remindGoods(String tradeId);

        void cancelOrder(String tradeId);

        /**
         * 获取退款跳转url
         * @param tradeId 流水编号
         * @param rowNo 子订单序号
         */
        void getRefundTargetUrl(String tradeId, int rowNo);

        /**
         * 获取付款url
         * @param tradeId 流水编号
         */
        void getTradePayUrl(String tradeId);
    }
}
