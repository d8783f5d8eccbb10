/*
 * Subclasses ui.view.FlowLayout with only its two constructors, so all row wrapping comes from the
 * parent.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewGroup that wraps its children into rows.
 */
public class FlowLayout extends ui.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
