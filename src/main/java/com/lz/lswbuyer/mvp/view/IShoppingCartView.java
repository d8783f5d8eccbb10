/*
 * Extends HintView with callbacks for the cart list and for update and delete results. These echo
 * back the row position and either the id and quantity or a count.
 */
package com.lz.lswbuyer.mvp.view;

import com.fenbelix.view.HintView;
import com.lz.lswbuyer.model.app.cart.CartListBean;

import java.util.List;

public interface IShoppingCartView extends HintView {
    void onGetCartList(List<CartListBean> list);

    void onUpdateSuccess(boolean isDelete,int position, int id, int quantity);

    void onDeleteSuccess(boolean isDelete, int position,int count);

}
