/*
 * Callbacks a screen implements to receive demand results from DemandPresenter; toasts come
 * through the inherited HintView.
 */
package com.lz.lswbuyer.ui.view.need.mvp;

import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;

public interface DemandView extends HintView{

    void onGetDemandList(DemandEntryBean bean);

    /**
     * False reports a failed close.
     */
    void onCloseDemand(boolean isSuccess);

    void onEditDemand(DemandDetailsBean demandDetailsBean);

    void onDeleteDemand(boolean isSuccess);
}
