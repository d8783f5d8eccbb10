/*
 * Single operation loading info for one order id.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * 物流信息
 */

public interface ILogisticsPresenter {
    void getInfo(long orderId);
}
