/*
 * Only forwards its three constructors to CompatClearEditText unchanged, so the clear icon and the
 * underline background both come from that class and the theme.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;

import ui.view.CompatClearEditText;

/**
 * An underlined text field with a clear icon ({@link CompatClearEditText} keeps the theme's
 * underline background).
 */
public class UnderlineCleanableEditText extends CompatClearEditText {

    public UnderlineCleanableEditText(Context context) {
        super(context);
    }

    public UnderlineCleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineCleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
