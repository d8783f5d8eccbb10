/*
 * Contract implemented by DemandUnitPresenter: unit lookup, submit or update of a demand, and
 * single-file image and voice uploads.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.demand.DemandPurchaseBean;

import java.io.File;

public interface IDemandUnitPresenter {

    void doGetDemandUnit();

    void doGetDemand(DemandPurchaseBean demandPurchaseBean);

    void doUpdateDemand(DemandPurchaseBean demandPurchaseBean);

    void doGetImgPath(File file);

    void doGetVoicePath(File file);

}
