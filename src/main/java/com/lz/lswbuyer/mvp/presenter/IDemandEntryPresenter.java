/*
 * Contract for a demand entry list that loads by filter and deletes, closes or edits one entry by
 * id.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;

public interface IDemandEntryPresenter {

    void getDemandList(DemandRequestBean demandRequestBean);

    void deleteDemandItem(long demandId);

    void closeDemandItem(long demandId);

    void editDemandItem(long demandId);

}
