package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.AreaBean;

import java.util.List;

/**
 * Receives the area list once loaded, as AreaBean entries.
 */
public interface IAreaView {
    void onGetAreaData(List<AreaBean> result);
}
