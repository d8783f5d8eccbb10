/*
 * Subclasses ui.view.indicator.CirclePageIndicator with only its two constructors, so layouts can
 * name it in this package while all drawing comes from the parent.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dots under a ViewPager, one per page, the current one filled.
 */
public class CirclePageIndicator extends ui.view.indicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
