/*
 * Contract for a shop's home screen: sharing, shop info, loading the product list and adding a
 * color stand, each by id or request bean.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.shop.ShopItemRetBean;

public interface IShopHomePresenter {

    void shopShare(long shopId);

    void onKeyAddColorStand(long colorId);

    void onGetShopProductList(ShopItemRetBean shopItemRetBean);

    void onGetShopInfo(long shopId);
}
