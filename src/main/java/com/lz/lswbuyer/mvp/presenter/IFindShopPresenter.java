/*
 * Shop search: start a search, fetch filter options, then refresh from page one or load more.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.api.request.search.shop.SearchShopRequestData;

public interface IFindShopPresenter {
    void searchShop( SearchShopRequestData requestData);

    void getSearchOptions();

    void refresh();

    void load();
}
