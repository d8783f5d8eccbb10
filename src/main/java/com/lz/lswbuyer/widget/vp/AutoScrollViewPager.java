/*
 * Pages a ViewPager forward on a timer. One Runnable reposts itself while mAutoScroll is set.
 * startAutoScroll and stopAutoScroll switch the flag and the pending post, and detaching only
 * drops the pending post.
 */
package com.lz.lswbuyer.widget.vp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page (the first after the last) every few seconds once
 * {@link #startAutoScroll()} is called, while it is attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between page turns.
     */
    private static final long INTERVAL = 4000;
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Turns only with two or more pages; with 3 pages, item 2 wraps to (2 + 1) % 3 = 0.
            if (mAutoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Reposts even when it skipped the turn, so the timer survives an adapter that later
            // gains pages.
            if (mAutoScroll) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first keeps repeated calls from stacking several tasks, which would turn pages
        // faster than INTERVAL.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // mAutoScroll stays true here, but with the post removed nothing turns pages until
        // startAutoScroll is called again.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
