/*
 * Declares one callback that delivers a list of use tags.
 */
package com.lz.lswbuyer.ui.popups;

import com.lz.lswbuyer.model.entity.item.UseTagBean;

import java.util.List;

public interface GoodsFilterPopupsView {
    void setUseTag (List<UseTagBean> useTags);
}
