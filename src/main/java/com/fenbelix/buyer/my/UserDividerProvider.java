/*
 * Paints dividers for FlexibleDividerDecoration: each divider uses basic_color_eee with a 20-pixel
 * stroke, and none is ever hidden.
 */
package com.fenbelix.buyer.my;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.lz.lswbuyer.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class UserDividerProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on every call, once per divider position.
        Paint paint = new Paint();
        paint.setColor(parent.getResources().getColor(R.color.basic_color_eee));
        paint.setStrokeWidth(20);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {

        // Always false, so every position gets a divider.
        return false;
    }
}
