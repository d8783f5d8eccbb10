/*
 * Makes a network image view square by measuring it against its width constraint on both axes.
 */
package com.lz.lswbuyer.widget.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Network picture whose height equals its width.
 */
public class SquareImageView extends NetImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped; with an exact width, both sides get that width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
