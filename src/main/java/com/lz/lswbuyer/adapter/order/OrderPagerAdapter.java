/*
 * Serves the caller's fragments by position and labels each tab from a fixed title array, so the
 * fragment list must follow the title order.
 */
package com.lz.lswbuyer.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the order list, one per status: all, to pay, to ship, to receive, done (the order the
 * pages are given in).
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "交易成功"};

    private final List<Fragment> mFragments;

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the five titles get an empty title instead of an
        // ArrayIndexOutOfBoundsException; for example, position 5 returns "".
        return position < TITLES.length ? TITLES[position] : "";
    }
}
