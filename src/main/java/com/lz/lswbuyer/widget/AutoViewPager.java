/*
 * One self-reposting Runnable drives the paging: attaching starts it, each run schedules the next,
 * and detaching cancels it, so nothing is left posted once the view leaves its window.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page (the first after the last) every few seconds by itself
 * while it is attached to a window.
 */
public class AutoViewPager extends ViewPager {
    private static final long INTERVAL = 4000;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps with modulo, so with 3 pages the item goes 0, 1, 2, 0; with no adapter or
                // a single page nothing moves, yet the task still reschedules.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops any pending run first so that attaching again does not start a second, overlapping
        // loop.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
