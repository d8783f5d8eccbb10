/*
 * Lets a ViewPager turn swiping on or off through an XML attribute by refusing touch events when
 * the flag is set. Depending on the constructor, the flag ends up set or cleared by default.
 */
package com.fenbelix.buyer.pay.kpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lz.lswbuyer.R;

public class NoScrollViewViewPager extends ViewPager {
    private boolean mNoScrollView;

    /**
     * This constructor skips init, so mNoScrollView keeps the field default of false and swiping
     * still works.
     */
    public NoScrollViewViewPager(Context context) {
        super(context);
    }

    public NoScrollViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NoScrollViewViewPager);
        // Reads index 0 of the styleable array and defaults to true, so a pager built from XML
        // blocks swiping unless the attribute is set to false.
        mNoScrollView = t.getBoolean(0, true);
        t.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the touch, so a drag cannot change the
        // page.
        return mNoScrollView ? false : super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting lets children such as the bank lists receive their own touches and
        // scroll.
        return mNoScrollView ? false : super.onInterceptTouchEvent(event);
    }
}
