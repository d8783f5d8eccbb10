/*
 * Serves the caller's fragments to a ViewPager by index, with list order as page order.
 * FragmentPagerAdapter asks getItem only for pages it has not yet created.
 */
package com.lz.lswbuyer.adapter.need;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The demand list pages (underway, done, failed), one fragment per page.
 */
public class NeedViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public NeedViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
