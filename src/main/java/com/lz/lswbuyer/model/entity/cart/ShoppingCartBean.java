/*
 * Holds a cart shop's id, name and city; the inner CartItemBean has no members.
 */
package com.lz.lswbuyer.model.entity.cart;

public class ShoppingCartBean {
    public long   shopId;
    public String shopName;
    public String shopCity;


    public class CartItemBean {
    }

}
