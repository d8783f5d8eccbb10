/*
 * Abstract base for shop category page fragments: subclasses accept a category list and report an
 * integer type.
 */
package com.lz.lswbuyer.ui.view.shop;

import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.ui.common.BaseFragment;

import java.util.List;

abstract public class BaseShopCategoryPageFragment extends BaseFragment {
    abstract public void setDataRes(List<CategoryBean> result);

    abstract public int getType();
}
