/*
 * Supplies a thin divider for a FlexibleDividerDecoration list: one Paint in c_eee, built once,
 * returned for every position, never hidden.
 */
package lsw.app.buyer.trade;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * Divider between cards: a 1dp c_eee line, never hidden.
 */
public class RecyclerViewSmallProvider implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider {

    private final Paint mPaint = new Paint();

    public RecyclerViewSmallProvider(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.c_eee));
        // applyDimension gives a float that is truncated to whole pixels; at density 1.5, 1dp
        // becomes 1 px.
        mPaint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return mPaint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No position is exempt, so a divider is drawn after every item the decoration visits.
        return false;
    }
}
