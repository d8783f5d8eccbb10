/*
 * Declares an indicator contract that gets a ViewPager's page-change callbacks and lets callers
 * bind a pager, select pages and refresh.
 */
package ui.view.indicator;

import android.support.v4.view.ViewPager;

/**
 * 页面指示器接口,关联ViewPager
 */

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

}
