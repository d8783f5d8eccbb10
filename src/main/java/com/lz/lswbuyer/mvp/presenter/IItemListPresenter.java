/*
 * Loads an item list from a search request bean and runs onKeyAddColorStand for a store id.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;

/**
 * 商品列表
 */

public interface IItemListPresenter {

    void getItemList(SearchItemRequestBean requestBean);

    void onKeyAddColorStand(long storeId);

}
