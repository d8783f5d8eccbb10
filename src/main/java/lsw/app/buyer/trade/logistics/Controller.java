/*
 * Contract for the logistics-type screen: the presenter requests the delivery options for a shop
 * and its item type ids, and the view receives them through onLogisticsType.
 */
package lsw.app.buyer.trade.logistics;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.trade.LogisticsTypeBean;

public interface Controller {

    interface View extends AppView {

        /**
         * 物流类型
         */
        void onLogisticsType(LogisticsTypeBean logisticsTypeBean);
    }

    interface Presenter {

        /**
         * 获取物流类型
         *
         * @param shopId     商铺id
         * @param itemTypeId 物品类型Id
         */
        void getLogisticsType(String shopId, String[] itemTypeId);
    }
}
