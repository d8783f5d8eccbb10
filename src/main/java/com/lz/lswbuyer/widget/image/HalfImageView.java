/*
 * Image view that forces its height to half its measured width by replacing the height spec before
 * delegating measurement to the parent.
 */
package com.lz.lswbuyer.widget.image;

import android.content.Context;
import android.util.AttributeSet;

public class HalfImageView extends NetImageView {

    public HalfImageView(Context context) {
        super(context);
    }

    public HalfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @Description:高度为宽度的一半
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, so a width of 301 gives a height of 150.
        int height = width / 2;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // The height spec reuses the width's mode, so an exact width of 600 yields an exact height
        // of 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

}
