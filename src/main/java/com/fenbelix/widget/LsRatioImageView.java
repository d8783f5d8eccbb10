/*
 * Image view whose height follows its measured width and a width-to-height ratio set at run time.
 */
package com.fenbelix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 固定宽高比的网络图片控件：高度按宽度和比例计算
 */
public class LsRatioImageView extends LsImageView {

    /**
     * Width divided by height; 0 means no ratio, and the normal measurement is kept.
     */
    private float mRatio;

    public LsRatioImageView(Context context) {
        super(context);
    }

    public LsRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLsImageViewRatio(int width, int height) {
        mRatio = height > 0 ? width / (float) height : 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (mRatio > 0 && width > 0) {
            // Example: setLsImageViewRatio(400, 200) gives ratio 2, so a measured width of 300
            // gives height 150; a height of 0 or less gives ratio 0.
            setMeasuredDimension(width, Math.round(width / mRatio));
        }
    }
}
