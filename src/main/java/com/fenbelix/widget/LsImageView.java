/*
 * Network image widget: a FrescoImageView subclass with only the code and XML constructors, giving
 * the app its own type.
 */
package com.fenbelix.widget;

import android.content.Context;
import android.util.AttributeSet;

import lsw.lib.image.view.FrescoImageView;

/**
 * 网络图片控件
 */
public class LsImageView extends FrescoImageView {

    public LsImageView(Context context) {
        super(context);
    }

    public LsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
