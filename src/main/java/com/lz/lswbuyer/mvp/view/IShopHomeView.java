/*
 * Extends HintView with callbacks that deliver the shop's base info, its item list and the
 * ShareBean used to share the shop.
 */
package com.lz.lswbuyer.mvp.view;

import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.model.entity.shop.ShopInfoBean;

import java.util.List;

public interface IShopHomeView extends HintView {
    void onGetShopBaseInfo(ShopInfoBean info);

    void onGetItemList(List<ItemListBean> itemList);

    void getShopShareInfo(ShareBean shareInfo);
}
