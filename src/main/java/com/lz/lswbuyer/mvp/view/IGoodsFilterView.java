/*
 * Single callback that delivers the loaded UseTagBean to the goods filter.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.item.UseTagBean;

public interface IGoodsFilterView {
    void onGetUseTag(UseTagBean entity);
}
