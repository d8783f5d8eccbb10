/*
 * Supplies the caller's fragments to a ViewPager in list order. FragmentPagerAdapter keeps each
 * fragment once it is made, so getItem runs only for new pages.
 */
package com.lz.lswbuyer.adapter.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The shop category pages (面料 / 辅料), one fragment per page.
 */
public class ShopCategoryPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public ShopCategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no pages instead of throwing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
