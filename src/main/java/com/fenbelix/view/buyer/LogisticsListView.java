/*
 * Receives a shop's shipping options as a ShopLogisticsListBean.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.model.buyer.logistics.res.ShopLogisticsListBean;
import com.fenbelix.view.HintView;

public interface LogisticsListView extends HintView {
    void getLLogisticsList(ShopLogisticsListBean bean);
}
