/*
 * Sets a vertical LinearLayoutManager at construction and forwards item-click listeners to its
 * adapter.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lz.lswbuyer.adapter.AbsRecyclerAdapter;

/**
 * RecyclerView (vertical list by default) that forwards item clicks to its {@link AbsRecyclerAdapter}.
 */
public class Recycler extends RecyclerView {

    public Recycler(Context context) {
        this(context, null);
    }

    public Recycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Recycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * setAdapter must first be called with an AbsRecyclerAdapter: with no adapter the call throws
     * NullPointerException, and any other adapter type throws ClassCastException.
     */
    public void addOnItemClickListener(AbsRecyclerAdapter.OnItemClickListener listener) {
        ((AbsRecyclerAdapter) getAdapter()).addOnItemClickListener(listener);
    }
}
