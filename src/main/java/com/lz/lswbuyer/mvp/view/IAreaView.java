/*
 * Single callback that hands the implementer a list of AreaBean results.
 */
package com.lz.lswbuyer.mvp.view;

import lsw.data.model.res.area.AreaBean;

import java.util.List;

public interface IAreaView {
    void onGetAreaData(List<AreaBean> result);
}
