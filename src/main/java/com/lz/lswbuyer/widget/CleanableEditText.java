/*
 * Adds nothing to CompatClearEditText but its three constructors, which pass every argument on
 * unchanged, so it behaves exactly like the parent class.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;

import ui.view.CompatClearEditText;

/**
 * EditText with a clear icon (the older screens' name for {@link CompatClearEditText}).
 */
public class CleanableEditText extends CompatClearEditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
