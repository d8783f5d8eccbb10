/*
 * Re-exposes the com.lz NoScrollListView under this package, adding only the code and XML
 * constructors, so layouts can name either class.
 */
package com.fenbelix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that shows all of its rows inside a ScrollView (the lz one under the fenbelix name).
 */
public class NoScrollListView extends com.lz.lswbuyer.widget.listview.NoScrollListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
