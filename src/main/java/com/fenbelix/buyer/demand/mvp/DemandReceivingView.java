/*
 * Callbacks for the demand reply screen: the loaded reply page, or null on failure, and the
 * have-stock outcome.
 */
package com.fenbelix.buyer.demand.mvp;

import com.fenbelix.buyer.model.DemandGrabBean;
import com.fenbelix.view.HintView;

public interface DemandReceivingView extends HintView {
    /**
     * 接单列表
     */
    void onGetList(DemandGrabBean bean);

    /**
     * 买家有货
     *
     * @param state
     */
    void onBuyersHave(boolean state);
}
