/*
 * Subclasses ui.view.FlowRadioGroup with only its two constructors, so wrapping and checking come
 * from the parent.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RadioGroup that wraps its children into rows.
 */
public class FlowRadioGroup extends ui.view.FlowRadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
