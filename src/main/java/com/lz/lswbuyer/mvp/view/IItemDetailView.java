/*
 * Extends HintView with the item detail callbacks: the loaded ItemDetailBean, add-to-cart success,
 * a boolean flavor status, the cart total as a String, onAddYkSuccess with its flag and time
 * string, and the ShareBean share info.
 */
package com.lz.lswbuyer.mvp.view;

import lsw.data.model.res.share.ShareBean;
import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.entity.item.ItemDetailBean;

public interface IItemDetailView extends HintView {
    void onGetDetails(ItemDetailBean bean);

    void onAddCartCallbackSuccess();

    void onFlavor(boolean status);

    public void onCartTotal(String count);

    void onAddYkSuccess(boolean addYk,String yxTime);

    void getItemShareInfo(ShareBean bean);
}
