package com.fenbelix.base.divider;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.lz.lswbuyer.R;

/**
 * 列表分割线：1dp 的 c_eee 线，从不隐藏（同 kpay 列表的分割线）
 */
public class DividerPaintProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {

    public DividerPaintProvider() {
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(parent.getResources().getColor(R.color.c_eee));
        paint.setStrokeWidth(dip2px(parent.getContext(), 1));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    public static int dip2px(Context c, int dip) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
