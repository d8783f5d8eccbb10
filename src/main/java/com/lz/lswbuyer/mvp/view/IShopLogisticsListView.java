/*
 * Single callback that delivers the shop logistics entries as a string array.
 */
package com.lz.lswbuyer.mvp.view;

public interface IShopLogisticsListView {

    void onGetShopLogisticsListSuccess(String [] shopLogisticsList);
}
