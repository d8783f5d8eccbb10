/*
 * Re-exposes ui.view.NoScrollGridView under this package, adding only its code and XML
 * constructors.
 */
package com.fenbelix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的GridView：全部展开，用在列表里
 */
public class NoScrollGridView extends ui.view.NoScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
