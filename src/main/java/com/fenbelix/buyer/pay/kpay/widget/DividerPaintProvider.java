/*
 * Supplies both the paint and the visibility for flexible divider decorations, giving every row a
 * divider one density-independent pixel thick.
 */
package com.fenbelix.buyer.pay.kpay.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.lz.lswbuyer.R;

class DividerPaintProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
    public DividerPaintProvider() {
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        //分割线
        Paint paint = new Paint();
        // A new Paint is built on every call, once for each divider position drawn.
        paint.setColor(parent.getResources().getColor(R.color.c_eee));
        paint.setStrokeWidth(dip2px(parent.getContext(), 1));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false for every position means no divider is ever hidden, including after the
        // last row.
        return false;
    }

    public static int dip2px(Context c, int dip) {
        float density = c.getResources().getDisplayMetrics().density; //屏幕密度
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dip at density 1.5 gives
        // 2.0, so 2 px, and at density 0.75 gives 1.25, so 1 px.
        return (int)(dip * density + 0.5f);
    }
}
