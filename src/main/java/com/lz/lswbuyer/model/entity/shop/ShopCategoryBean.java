/*
 * Tree node for shop categories: a name, an id, a checked flag and child nodes of the same type.
 */
package com.lz.lswbuyer.model.entity.shop;

import java.util.List;

public class ShopCategoryBean {

    public String name;
    public int id;
    public boolean isChecked;
    public List<ShopCategoryBean> sons;
}
