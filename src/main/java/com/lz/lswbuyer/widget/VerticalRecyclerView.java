/*
 * Sets a vertical LinearLayoutManager at construction; addItemDecoration(int) adds a 1 px divider
 * drawn by an anonymous ItemDecoration, and setWrapContentLinearLayoutManager replaces the manager
 * with a self-measuring one of either orientation.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that lays its items out in a vertical list.
 */
public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Adds a 1px divider of the given colour under each item.
     */
    public void addItemDecoration(@ColorRes int dividerColor) {
        final Paint paint = new Paint();
        // The colour is resolved once here; each call adds another decoration with its own 1 px
        // offset, so calling twice leaves 2 px under each item.
        paint.setColor(ContextCompat.getColor(getContext(), dividerColor));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Reserves one pixel below every item, the last one included, for the line drawn
                // in onDraw.
                outRect.set(0, 0, 0, 1);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Drawn in the reserved pixel from each child's bottom, across the width
                    // inside the list's padding; onDraw runs before the items are drawn, so an
                    // item overlapping that pixel covers the line.
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
                }
            }
        });
    }

    /**
     * A layout manager that measures all its items, for use inside a ScrollView.
     */
    public void setWrapContentLinearLayoutManager(int orientation) {
        // Replaces the constructor's vertical manager; orientation takes
        // LinearLayoutManager.HORIZONTAL or VERTICAL.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), orientation, false);
        manager.setAutoMeasureEnabled(true);
        setLayoutManager(manager);
        // The list then shows all items and does not scroll itself, so nested scrolling is turned
        // off for the enclosing scroll view.
        setNestedScrollingEnabled(false);
    }
}
