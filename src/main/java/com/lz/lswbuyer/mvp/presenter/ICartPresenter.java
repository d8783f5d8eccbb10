/*
 * Contract for loading cart lines and updating or deleting one line by its ids.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 购物车
 */
public interface ICartPresenter {
    void getCartList();
    void update(long id, int shopId, int skuId, int number, int is_check);
    void delete(long cartId, int shopId, int skuId);
}
