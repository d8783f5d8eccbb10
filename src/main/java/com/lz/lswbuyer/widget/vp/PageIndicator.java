package com.lz.lswbuyer.widget.vp;

import android.support.v4.view.ViewPager;

/**
 * Extends OnPageChangeListener so an indicator can itself be registered for the page-change events
 * of the ViewPager it follows.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
