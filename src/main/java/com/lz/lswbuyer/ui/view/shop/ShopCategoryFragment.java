/*
 * Drawer panel that shows a shop's categories in two tabs. Each tab is a ShopCategoryPageFragment,
 * of type 1 or 2, held by a ViewPager. initPresenter asks CategoryPresenter for this shop's
 * categories. onGetShopCategory receives two lists and routes them by page type: mlCategories to
 * type 1 and flCategories to type 2. The cancel label closes the drawer that contains the panel.
 */
package com.lz.lswbuyer.ui.view.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.shop.ShopCategoryPagerAdapter;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.mvp.presenter.CategoryPresenter;
import com.lz.lswbuyer.mvp.presenter.ICategoryPresenter;
import com.lz.lswbuyer.mvp.view.ICategoryView;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.category.BaseCategoryPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryFragment extends BaseFragment implements ICategoryView, View.OnClickListener {

    public static final String TAG = "ShopCategoryFragment";

    private DrawerLayout mDrawerLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ShopCategoryPageFragment mShopCategoryPageFragment;
    private ICategoryPresenter mCategoryPresenter;
    private TextView tvCancel;
    /**
     * Shop whose categories are requested; the value in the argument bundle overrides this field
     * in initPresenter.
     */
    private long shopId;

    /** second page Fragment */
    private List<Fragment> mSonFragments = new ArrayList<>();

    /**
     * shopId is also kept in the argument bundle; the drawer is held in a field and looked up
     * from the view hierarchy when the fragment is recreated.
     */
    public static ShopCategoryFragment newInstance(long shopId,DrawerLayout drawer) {
        ShopCategoryFragment shopCategoryFragment = new ShopCategoryFragment();
        shopCategoryFragment.mDrawerLayout = drawer;
        shopCategoryFragment.shopId = shopId;
        Bundle args = new Bundle();
        // This key must match the getLong lookup in initPresenter.
        args.putLong("shopId", shopId);
        shopCategoryFragment.setArguments(args);
        return shopCategoryFragment;
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.shop_home_sliding_right;
    }

    @Override
    protected void initView() {
        tvCancel = findView(R.id.tv_cancel);
        mTabLayout = findView(R.id.mTabLayout);
        // Fixed mode shows both tabs at once instead of making the tab bar scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager = findView(R.id.viewPager);
        // initPagerFragments also fills mSonFragments; onGetShopCategory routes data to it and to the
        // pages the child fragment manager holds.
        // Page types 1 and 2 follow the tab order, left then right.
        ShopCategoryPagerAdapter mPagerAdapter = new ShopCategoryPagerAdapter(getChildFragmentManager(), initPagerFragments());
        mViewPager.setAdapter(mPagerAdapter);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View tabLeftView = layoutInflater.inflate(R.layout.category_tab_left, null, false);
        View tabRightView = layoutInflater.inflate(R.layout.category_tab_right, null, false);
        TabLayout.Tab tabLeft = mTabLayout.newTab().setCustomView(tabLeftView);
        TabLayout.Tab tabRight = mTabLayout.newTab().setCustomView(tabRightView);
        mTabLayout.addTab(tabLeft);
        mTabLayout.addTab(tabRight);
        // The two listeners keep tab and pager in step both ways: tapping a tab changes the page,
        // and swiping selects the matching tab.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }


    ///初始化分页控件
    List<Fragment> initPagerFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(ShopCategoryPageFragment.newInstance(1));
        list.add(ShopCategoryPageFragment.newInstance(2));
        // Keeps the same two instances the adapter holds, so onGetShopCategory can push data into
        // them.
        mSonFragments.addAll(list);
        return list;
    }

    @Override
    protected void setListener() {
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mCategoryPresenter = new CategoryPresenter(this);
        Map<String, List<Long>> longHashMap = new HashMap<>();
        if (getArguments() != null) {
            // Falls back to the current field value when the key is missing.
            shopId = getArguments().getLong("shopId", shopId);
        }
        // The presenter takes ids as lists under the key shopId. Example: shopId 42 gives the
        // request map shopId -> [42].
        mShopId.add(shopId);
        longHashMap.put("shopId",mShopId);
        mCategoryPresenter.getCategoryData(longHashMap);
    }


    /**
     * List passed to the presenter; initPresenter appends to it each time it runs.
     */
    private List<Long> mShopId = new ArrayList<>();

    @Override
    public void onGetCategory(List<CategoryBean> mlCategories, List<CategoryBean> flCategories) {

    }

    @Override
    public void onGetShopCategory(List<ShopCategoryBean> mlCategories, List<ShopCategoryBean> flCategories) {

        // Entries that are not BaseCategoryPageFragment are skipped, and pages whose type is
        // neither 1 nor 2 get no data.
        for (Fragment f : BaseCategoryPageFragment.withRestoredPages(mSonFragments, getChildFragmentManager())) {
            if (f instanceof BaseCategoryPageFragment) {
                BaseCategoryPageFragment baseF = (BaseCategoryPageFragment) f;
                int type = baseF.getType();
                switch (type) {
                    case 1:
                        baseF.setShopDataRes(mlCategories);
                        break;
                    case 2:
                        baseF.setShopDataRes(flCategories);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Closes the drawer at the right edge, using the DrawerLayout passed to
                // newInstance, or the one enclosing this view after recreation.
                if (mDrawerLayout == null) {
                    ViewParent p = v.getParent();
                    // Climbs parents to the first DrawerLayout. At the root p becomes null;
                    // casting null succeeds, and the null check below then skips closing.
                    while (p != null && !(p instanceof DrawerLayout)) {
                        p = p.getParent();
                    }
                    mDrawerLayout = (DrawerLayout) p;
                }
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
        }
    }
}
