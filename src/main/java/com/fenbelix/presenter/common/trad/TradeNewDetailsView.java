/*
 * Extends the trade-detail view with a callback reporting whether repealing a transfer succeeded.
 */
package com.fenbelix.presenter.common.trad;

import com.fenbelix.view.common.TradeDetailsView;

/**
 * 描述：交易详情
 */
public interface TradeNewDetailsView extends TradeDetailsView {
    void onRepealTransfer(boolean flag);
}
