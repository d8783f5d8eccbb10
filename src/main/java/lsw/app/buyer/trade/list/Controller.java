/*
 * Contracts for the order list: the presenter loads paged orders and runs one action per trade id.
 * The view gets one callback per action, plus the converted list data or a payment URL.
 */
package lsw.app.buyer.trade.list;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.AppOrderListData;

interface Controller {
    interface View extends AppView {
        void onOrderListData(AppOrderListData listData);

        void onCancelOrder();

        void onConfirmOrder();

        void onRemindGoods();

        void onCancelOffLine();

        void onClothReport();

        void onTradePayUrl(String url);
    }

    interface Presenter {
        void getOrderListData(int tradeStatusId, int pageNo);

        void cancelOrder(String tradeId);

        void confirmOrder(String tradeId);

        void remindGoods(String tradeId);

        void cancelOffLine(String tradeId);

        void clothReport(String tradeId);

        void getTradePayUrl(String tradeId);
    }
}
