/*
 * Two callbacks: one for categories and one for shop categories. Each passes two lists of the same
 * bean type, given as categoryBeanList or shopCategoryBeanList and newList.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;

import java.util.List;

public interface ICategoryView {

    void onGetCategory(List<CategoryBean> categoryBeanList,List<CategoryBean> newList);

    void onGetShopCategory(List<ShopCategoryBean> shopCategoryBeanList,List<ShopCategoryBean> newList);
}
