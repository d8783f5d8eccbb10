/*
 * Callbacks for a shop search: onGetShopList delivers a ShopListBean list and onGetOptions
 * delivers the SearchShopOptionsBean filter options.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.app.search.shop.SearchShopOptionsBean;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;

import java.util.List;

public interface IFindShopView {
    void onGetShopList(List<ShopListBean> list);

    void onGetOptions(SearchShopOptionsBean options);
}
