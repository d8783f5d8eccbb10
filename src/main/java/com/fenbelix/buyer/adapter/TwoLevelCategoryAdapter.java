package com.fenbelix.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenbelix.buyer.second.TwoLevelCategoryFragment;
import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;

import java.util.List;

/**
 * The sub tabs of a second-level page: one item list per tab, titled with the tab's title.
 */
public class TwoLevelCategoryAdapter extends FragmentStatePagerAdapter {
    private List<TwoLevelCategoryFragment> mFragments;
    private List<HomeTwoItemBean.SpecTab> mSpecTabs;

    public TwoLevelCategoryAdapter(FragmentManager fm, List<TwoLevelCategoryFragment> fragments,
                                   List<HomeTwoItemBean.SpecTab> specTabs) {
        super(fm);
        mFragments = fragments;
        mSpecTabs = specTabs;
    }

    public void setSpecTabs(List<HomeTwoItemBean.SpecTab> specTabs) {
        mSpecTabs = specTabs;
    }

    public void setFragments(List<TwoLevelCategoryFragment> fragments) {
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSpecTabs.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
