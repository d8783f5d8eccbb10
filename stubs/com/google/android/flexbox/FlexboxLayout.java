// Working replacement for the FlexboxLayout library (com.google.android.flexbox), written from the app's
// calls: children placed left to right, wrapping to a new line when a row is full (flexWrap="wrap",
// the only way the app uses it). The served org.apmem.tools.layouts.FlowLayout does the layout.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import org.apmem.tools.layouts.FlowLayout;

public class FlexboxLayout extends FlowLayout {

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends FlowLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
