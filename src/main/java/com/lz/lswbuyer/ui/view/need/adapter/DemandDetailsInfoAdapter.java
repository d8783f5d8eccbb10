/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry, in list order.
 */
package com.lz.lswbuyer.ui.view.need.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The category pickers of the demand type page (fabric, accessory), one fragment per page.
 */
public class DemandDetailsInfoAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public DemandDetailsInfoAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; getItem still needs a non-null list.
        return mFragments == null ? 0 : mFragments.size();
    }
}
