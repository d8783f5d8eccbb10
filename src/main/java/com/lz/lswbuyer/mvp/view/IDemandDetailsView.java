/*
 * Callbacks for a demand details screen: unit data and details arrive as beans, while resend,
 * delay, finish, cancel and update each report only success as a boolean.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;

public interface IDemandDetailsView {
    void getDemandUnit(DemandUnitBean unitBean);
    void onGetDetails(DemandDetailsBean detailsBean);
    void onResend(boolean isSuccess);
    void onDelay(boolean isSuccess);
    void onFinish(boolean isSuccess);
    void onCancel(boolean isSuccess);
    void onUpdate(boolean isSuccess);
}
