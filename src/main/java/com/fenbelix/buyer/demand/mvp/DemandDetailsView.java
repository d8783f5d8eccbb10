/*
 * Callbacks that a demand details screen implements on top of HintView's toast, to receive the
 * loaded bean, the finish result and the share info.
 */
package com.fenbelix.buyer.demand.mvp;

import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;

public interface DemandDetailsView extends HintView {
    /**
     * 获取需求详情
     *
     * @param detailsBean 需求详情
     */
    void onGetDemandDetails(DemandDetailsBean detailsBean);

    /**
     * 结束需求
     *
     * @param isCloseDemand 是否结束需求
     */
    void onCloseDemand(boolean isCloseDemand);


    void getShareInfo(ShareBean shareBean);
}
