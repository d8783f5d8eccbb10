/*
 * Item detail actions: load details, add to cart in one key or from a cart bean, share, add or
 * cancel flavor, and read the cart total.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.api.request.cart.CartItemBean;

public interface IItemDetailPresenter {
    void getItemDetail(long itemId);

    void oneKeyTone(long itemId);

    void addCart(CartItemBean cartItemBean);

    void itemShare(long itemId);

    void addFlavor(String itemId);

    void cancelFlavor(String itemId);

    void getCartTotal();
}
