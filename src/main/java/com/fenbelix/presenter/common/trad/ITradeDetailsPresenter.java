/*
 * Declares trade-detail actions, each keyed by a trade id: load, cancel, confirm, receive pay,
 * remind delivery, reprice, repeal transfer.
 */
package com.fenbelix.presenter.common.trad;

/**
 * 描述：交易详情接口
 */
public interface ITradeDetailsPresenter {

    void getTradDetails(long tradId);

    void cancel(long tradId);

    void confirm(long tradId);

    void receivePay(long tradId);

    void notifySellerDeliver(long tradId);

    void updatePrice(long tradId,String payableFee);

    void repealTransfer(long tradeIds);

}
