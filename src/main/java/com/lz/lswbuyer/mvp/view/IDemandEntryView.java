/*
 * Callbacks that deliver a DemandEntryBean for both the list and the red data, a details bean to
 * edit, and boolean results for closing and deleting a demand.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;

public interface IDemandEntryView {
    void onGetDemandList(DemandEntryBean entryBean);

    void onGetDemandRed(DemandEntryBean entryBean);

    void onCloseDemand(boolean isSuccess);

    void onEditDemand(DemandDetailsBean item);

    void onDeleteDemand(boolean isSuccess);
}
