/*
 * Contract for loading one page of a shop's logistics list.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IShopLogisticsListPresenter {
    void getShopLogisticsList(long shop_id, int page);
}
