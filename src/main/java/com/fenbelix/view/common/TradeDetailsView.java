/*
 * Order-details screen contract that receives the loaded trade details and can be asked to close
 * its page.
 */
package com.fenbelix.view.common;

import com.fenbelix.model.common.TradeDetailsBean;
import com.fenbelix.view.HintView;

/**
 * 订单详情页面
 */
public interface TradeDetailsView extends HintView {

    void onGetTradDetailsInfo(TradeDetailsBean bean);

    void finishPage();
}
