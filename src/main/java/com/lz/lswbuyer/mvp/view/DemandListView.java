/*
 * Callbacks that deliver a fetched demand list and whether deleting a demand succeeded.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.demand.DemandListBean;

public interface DemandListView {
    void onGetDemandList(DemandListBean demandList);

    void onDeleteDemand(boolean isSuccess);
}
