/*
 * Spaces RecyclerView cells by insetting every item equally on all sides. Neighbouring cells
 * therefore end up twice the offset apart, while the list's outer edges get the offset once.
 */
package com.fenbelix.buyer.shop;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Applies the same offset on all four sides of every grid cell.
 */
public class GridLayoutDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public GridLayoutDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public GridLayoutDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // Resolves the dimension resource to whole pixels, so 4dp at density 2.0 becomes 8px, then
        // delegates to the pixel constructor.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set, so only mItemOffset counts.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
