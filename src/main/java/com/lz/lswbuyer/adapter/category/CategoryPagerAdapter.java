/*
 * Feeds the caller's fragment list to a ViewPager by position, so list order is page order.
 * FragmentPagerAdapter keeps each created fragment in the manager, so getItem is asked only for
 * pages not yet made.
 */
package com.lz.lswbuyer.adapter.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The category pages, one fragment per page.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public CategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
