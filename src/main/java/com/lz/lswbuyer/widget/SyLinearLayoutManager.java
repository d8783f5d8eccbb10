/*
 * Turns auto-measure on in its only constructor so the RecyclerView can size itself to all its
 * items; the orientation stays vertical.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that measures its items (wrap content), for a RecyclerView inside a ScrollView.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
