/*
 * Declares the contract between an item detail screen and its presenter. Presenter holds the
 * requests keyed by item id, plus the cart total and cart additions. View holds the callbacks that
 * deliver item data, favourite and share results, the cart total and add-to-cart success.
 */
package com.lz.lswbuyer.ui.view.goods;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;
import lsw.data.model.res.share.ShareBean;

/**
 * Contract between an item detail screen and {@link Presenter}: item data (raw and converted),
 * favourites, sharing, the cart total and adding to the cart.
 */
interface Controller {
    interface View extends AppView {
        /**
         * Receives the item in both forms at once, the ItemRealBean and the ItemBean.
         */
        void onBindItemBasicInfoData(ItemRealBean itemRealBean, ItemBean itemBean);

        void onFavorItemSuccess();

        void onCancelFavorItemSuccess();

        void onShareItem(ShareBean shareBean);

        /**
         * The total arrives as a String, ready to display.
         */
        void onUpdateCartTotal(String cartTotal);

        void onAddCartSuccess();
    }

    interface Presenter {
        void getBasicInfo(String itemId);

        void favorItem(String itemId);

        void cancelFavorItem(String itemId);

        void getItemShareData(String itemId);

        void getCartTotal();

        void buySample(String itemId);

        /**
         * quantity is a double, so fractional amounts can be passed through.
         */
        void addCart(String itemId, int itemTypeId, double quantity, String skuId);
    }
}
