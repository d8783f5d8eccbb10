/*
 * Installs a non-reversed horizontal LinearLayoutManager in its constructor; the one-argument
 * constructor passes null attributes to reach the same setup.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView laid out as one horizontal row.
 */
public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
