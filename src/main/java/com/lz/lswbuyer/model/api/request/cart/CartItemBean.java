/*
 * Plain request bean carrying one cart entry's item type, item, SKU and a double quantity.
 */
package com.lz.lswbuyer.model.api.request.cart;

public class CartItemBean {
    public int itemTypeId;
    public long itemId;
    public long skuId;
    public double quantity;

}
