package com.lz.lswbuyer.ui.view.category;

import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lz.lswbuyer.ui.common.BaseFragment;

import java.util.ArrayList;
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

    /**
     * The host's own pages plus those its child fragment manager holds: after a recreation the
     * pager shows the restored pages, not the host's new instances.
     */
    public static List<Fragment> withRestoredPages(List<Fragment> pages, FragmentManager childManager) {
        List<Fragment> all = new ArrayList<>(pages);
        List<Fragment> attached = childManager.getFragments();
        if (attached != null) {
            for (Fragment f : attached) {
                if (!all.contains(f)) {
                    all.add(f);
                }
            }
        }
        return all;
    }
}
