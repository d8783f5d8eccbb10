/*
 * Contract for loading demands through a request filter and deleting one demand by id.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;

public interface IDemandListPresenter {
    void getDemandList(DemandRequestBean demandRequestBean);
    void deleteDemand(long id);
}
