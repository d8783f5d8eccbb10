package com.lz.lswbuyer.intefances;

/**
 * 接口： 更新购物车
 *
 */
public interface AdapterCartListener {

    /**
     * Takes no arguments; implementers re-read the cart state themselves.
     */
    public void updateAdapter();
}
