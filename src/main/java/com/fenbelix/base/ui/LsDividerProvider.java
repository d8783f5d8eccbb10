package com.fenbelix.base.ui;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.fenbelix.base.divider.DividerPaintProvider;
import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.lz.lswbuyer.R;

/**
 * 列表分割线：给定高度（dp）的 c_eee 线，从不隐藏
 */
public class LsDividerProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {

    private final int mHeight;

    public LsDividerProvider(int height) {
        mHeight = height;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(parent.getResources().getColor(R.color.c_eee));
        paint.setStrokeWidth(DividerPaintProvider.dip2px(parent.getContext(), mHeight));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
}
