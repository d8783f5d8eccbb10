/*
 * Only passes its constructor arguments to AppCompatEditText, so the underline is whatever
 * background the theme gives edit texts.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field drawn with the underline of the app theme's edit text background.
 */
public class UnderlineEditText extends AppCompatEditText {

    public UnderlineEditText(Context context) {
        super(context);
    }

    public UnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
