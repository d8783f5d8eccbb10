/*
 * View side of the area picker, told the children of each requested area.
 */
package com.fenbelix.base.area.mvp;

import java.util.List;

import lsw.data.model.res.area.AreaBean;

public interface IAreaView {
    /**
     * The children of the asked area; null or empty when it has none (the choice is complete).
     */
    void onGetAreaData(List<AreaBean> areaBeans);
}
