package com.lz.lswbuyer.ui.view.category;

import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.ui.common.BaseFragment;

import java.util.List;

/**
 * Category page that receives either general category beans or shop category beans through its two
 * setters.
 */
public abstract class BaseCategoryPageFragment extends BaseFragment {

    /**
     * 获取数据类型
     */
    public abstract int getType();

    public abstract void setDataRes(List<CategoryBean> categoryBeans);

    public abstract void setShopDataRes(List<ShopCategoryBean> shopCategoryBeans);
}
