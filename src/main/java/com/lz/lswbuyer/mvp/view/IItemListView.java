/*
 * Single callback that delivers a loaded list of ItemListBean entries.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.item.ItemListBean;

import java.util.List;

public interface IItemListView {
    void onGetItemList(List<ItemListBean> list);
}
