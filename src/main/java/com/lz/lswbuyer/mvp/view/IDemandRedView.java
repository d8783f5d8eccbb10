/*
 * Single callback that hands over the DemandEntryBean for the red data.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;

public interface IDemandRedView {
    void onGetDemandRed(DemandEntryBean entryBean);
}
