/*
 * Sets a 4-column GridLayoutManager at construction and keeps it in mManager, so setSpanCount
 * changes that manager's columns; setWrapContentGridLayoutManager swaps in a new self-measuring
 * manager and updates the field, so later setSpanCount calls reach the new one.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView with a grid layout (4 columns unless set).
 */
public class GridRecyclerView extends RecyclerView {

    private GridLayoutManager mManager;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mManager = new GridLayoutManager(context, 4);
        setLayoutManager(mManager);
    }

    public void setSpanCount(int spanCount) {
        mManager.setSpanCount(spanCount);
    }

    /**
     * A grid that measures all its items, for use inside a ScrollView.
     */
    public void setWrapContentGridLayoutManager(Context context, int spanCount) {
        mManager = new GridLayoutManager(context, spanCount);
        mManager.setAutoMeasureEnabled(true);
        setLayoutManager(mManager);
        // With every item measured the list has nothing to scroll itself; nested scrolling off
        // stops it passing scroll events up to the parent.
        setNestedScrollingEnabled(false);
    }
}
