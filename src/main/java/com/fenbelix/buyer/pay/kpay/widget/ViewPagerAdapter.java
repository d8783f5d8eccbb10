/*
 * Supplies a fixed array of already-built page views to a ViewPager. Each view is added to the
 * container when the pager instantiates its page and removed when the pager destroys it, and the
 * view itself is the key for that page.
 */
package com.fenbelix.buyer.pay.kpay.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the supported-bank dialog: the debit-card list, then the credit-card list.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"储蓄卡", "信用卡"};
    /**
     * Kept as given. Page order follows array order, so index 0 must be the debit view for its
     * title to match.
     */
    private final View[] mViews;

    public ViewPagerAdapter(View[] views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null array yields an empty pager rather than a crash.
        return mViews == null ? 0 : mViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews[position];
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles, such as a third view at index 2, get a null title.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
