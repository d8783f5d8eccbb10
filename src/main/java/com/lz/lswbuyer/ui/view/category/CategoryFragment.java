/*
 * Builds the category screen: a search entry plus two tabs over a ViewPager holding two
 * CategoryPageFragment pages, of type 1 and type 2. initView creates the pages and tabs, links tab
 * selection and page swipes in both directions, and logs a click event whenever a page is
 * selected. initPresenter creates the presenter and requests category data at once. The results
 * come back through onGetCategory, which hands each page the list that matches its type. A tap on
 * the search text logs an event and opens SearchActivity.
 */
package com.lz.lswbuyer.ui.view.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.category.CategoryPagerAdapter;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.mvp.presenter.CategoryPresenter;
import com.lz.lswbuyer.mvp.presenter.ICategoryPresenter;
import com.lz.lswbuyer.mvp.view.ICategoryView;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements ICategoryView, View.OnClickListener {
    public static final String TAG = "CategoryFragment";
    private TextView tvSearch;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mSonFragments = new ArrayList<>();//子级分类
    private ICategoryPresenter mCategoryPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PAGE_CODE is set before super.onCreate so it already holds this screen's code while the
        // base onCreate runs; every click event logged here sends the same code.
        PAGE_CODE = "100007";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.category_fragment_1_3;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        tvSearch = (TextView) findView(R.id.tv_search);
        mTabLayout = (TabLayout) findView(R.id.mTabLayout);//模式为１:3的tabLayout
        // Fixed mode lays out the two tabs side by side with no horizontal scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager = (ViewPager) findView(R.id.viewPager);//ViewPager
        // initPagerFragments also records the same two pages in mSonFragments. onGetCategory
        // delivers data to that list and to the pages the child fragment manager holds.
        CategoryPagerAdapter mPagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), initPagerFragments());
        mViewPager.setAdapter(mPagerAdapter);
        //特殊tab(分两项并且显示效果分１:３区分)
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent and attachToRoot false; each view gets its parent only when
        // the TabLayout adds the tab that holds it as its custom view.
        View tabLeftView = layoutInflater.inflate(R.layout.category_tab_left, null, false);
        View tabRightView = layoutInflater.inflate(R.layout.category_tab_right, null, false);
        TabLayout.Tab tabLeft = mTabLayout.newTab().setCustomView(tabLeftView);
        TabLayout.Tab tabRight = mTabLayout.newTab().setCustomView(tabRightView);
        // The left tab is added first, so tab index 0 matches the type 1 page and index 1 matches
        // the type 2 page, in the order initPagerFragments builds them.
        mTabLayout.addTab(tabLeft);
        mTabLayout.addTab(tabRight);
        // Tell the TabLayout to use the ViewPager
        //使ViewPager和TabLayout联动
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // This third listener only records analytics; onPageSelected is its only callback with a
        // body.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 log an event, which matches the two pages
                // initPagerFragments creates.
                switch (position) {
                    case 0:
                        ViewEventManager.getInstance().clickEvent("BtnMaterial", PAGE_CODE);//原材料
                        break;
                    case 1:
                        ViewEventManager.getInstance().clickEvent("BtnAccessories", PAGE_CODE);//辅料
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages are created in tab order and also appended to mSonFragments; each call adds two more
     * entries to that field.
     */
    List<Fragment> initPagerFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(CategoryPageFragment.newInstance(1));
        list.add(CategoryPageFragment.newInstance(2));
        mSonFragments.addAll(list);
        return list;
    }

    @Override
    protected void setListener() {
        tvSearch.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view, and the data request starts straight
        // away; results arrive in onGetCategory.
        mCategoryPresenter = new CategoryPresenter(this);
        mCategoryPresenter.getCategoryData();
    }

    @Override
    public void onGetCategory(List<CategoryBean> mlCategories, List<CategoryBean> flCategories) {
        //原材料+辅料
        for (Fragment f : BaseCategoryPageFragment.withRestoredPages(mSonFragments, getChildFragmentManager())) {
            if (f instanceof BaseCategoryPageFragment) {
                BaseCategoryPageFragment baseF = (BaseCategoryPageFragment) f;
                int type = baseF.getType();
                switch (type) {
                    case 1://普通原料
                        baseF.setDataRes(mlCategories);
                        break;
                    case 2://辅料
                        baseF.setDataRes(flCategories);
                        break;
                }
            }
        }
    }

    @Override
    public void onGetShopCategory(List<ShopCategoryBean> mlCategories, List<ShopCategoryBean> flCategories) {
    }

    @Override
    public void onClick(View v) {
        // Only tv_search has this fragment as its click listener, set in setListener; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_search:
                ViewEventManager.getInstance().clickEvent("BtnSearch", PAGE_CODE);
                startActivity(SearchActivity.class);
                break;
        }
    }
}
