// Working replacement for the RecyclerView flexible-divider library
// (com.yqritc.recyclerviewflexibledivider), written from the app's calls: a divider after every item
// but the last, whose look comes from a PaintProvider (colour and stroke width) or from a fixed colour
// and size, and which a VisibilityProvider may hide per position (then the paint is not asked for).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;
    /**
     * With no colour or paint provider, the library draws the theme's list divider drawable; this
     * stub fills this fixed colour instead.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#dddddd");

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final PaintProvider paintProvider;
    private final VisibilityProvider visibilityProvider;
    private final Paint fixedPaint;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paintProvider = builder.paintProvider;
        visibilityProvider = builder.visibilityProvider;
        fixedPaint = new Paint();
        fixedPaint.setColor(builder.color);
        fixedPaint.setStrokeWidth(builder.size);
        fixedPaint.setStyle(Paint.Style.FILL);
    }

    /** The divider's paint at this position, or null when there is none. */
    private Paint dividerPaint(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position >= adapter.getItemCount() - 1) {
            return null; // no divider after the last item
        }
        if (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent)) {
            return null;
        }
        return paintProvider != null ? paintProvider.dividerPaint(position, parent) : fixedPaint;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Paint paint = dividerPaint(parent.getChildAdapterPosition(view), parent);
        int size = paint == null ? 0 : Math.round(paint.getStrokeWidth());
        setOffset(outRect, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Paint paint = dividerPaint(parent.getChildAdapterPosition(child), parent);
            if (paint == null || paint.getStrokeWidth() <= 0) {
                continue;
            }
            Paint fill = new Paint(paint);
            fill.setStyle(Paint.Style.FILL);
            // The library draws the divider as a line with the given paint; here it is always a
            // filled rectangle.
            c.drawRect(dividerBounds(parent, child, paint.getStrokeWidth()), fill);
        }
    }

    /** Sets the space the divider takes after an item (0 when there is none). */
    protected abstract void setOffset(Rect outRect, int size);

    /** Where the divider of this child is drawn. */
    protected abstract Rect dividerBounds(RecyclerView parent, View child, float size);

    public static class Builder<T extends Builder<T>> {
        private final Context context;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;
        private int color = DEFAULT_COLOR;
        private int size = DEFAULT_SIZE;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T paintProvider(PaintProvider provider) {
            paintProvider = provider;
            return self();
        }

        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return self();
        }

        public T color(int color) {
            this.color = color;
            return self();
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T size(int size) {
            this.size = size;
            return self();
        }

        public T sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }
    }
}
