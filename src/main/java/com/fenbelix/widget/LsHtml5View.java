/*
 * Web view for H5 pages that adds nothing to LsWebView beyond its code and XML constructors.
 */
package com.fenbelix.widget;

import android.content.Context;
import android.util.AttributeSet;

import ui.view.webkit.LsWebView;

/**
 * H5页面控件
 */
public class LsHtml5View extends LsWebView {

    public LsHtml5View(Context context) {
        super(context);
    }

    public LsHtml5View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
