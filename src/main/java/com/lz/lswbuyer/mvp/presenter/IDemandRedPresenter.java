/*
 * Contract for fetching the red list described by one request bean.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.demand.DemandRequestRedBean;

public interface IDemandRedPresenter {

    void doGetRedList(DemandRequestRedBean demandRequestRedBean);

}
