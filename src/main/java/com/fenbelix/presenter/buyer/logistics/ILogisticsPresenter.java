/*
 * Contract for loading a shop's logistics options for the given item type ids.
 */
package com.fenbelix.presenter.buyer.logistics;

public interface ILogisticsPresenter {
    void list(long shopId, int[] itemTypeIds);
}
