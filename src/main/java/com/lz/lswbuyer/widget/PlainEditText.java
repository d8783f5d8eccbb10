/*
 * Only forwards its three constructors to AppCompatEditText unchanged, so its look and editing
 * come entirely from the theme and that class.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A plain text field (no clear icon, no underline decoration of its own).
 */
public class PlainEditText extends AppCompatEditText {

    public PlainEditText(Context context) {
        super(context);
    }

    public PlainEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
