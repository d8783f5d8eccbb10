/*
 * Makes a ViewPager square by measuring it against its width constraint on both axes.
 */
package com.lz.lswbuyer.widget.vp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose height equals its width.
 */
public class SquareViewPager extends ViewPager {

    public SquareViewPager(Context context) {
        super(context);
    }

    public SquareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped, so pages are laid out with the same height bound as the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
