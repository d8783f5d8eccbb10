/*
 * Adds nothing to ImageView but its three constructors, which pass their arguments on unchanged,
 * so it shows whatever drawable is set on it.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for network pictures; the loading is done from outside (ImageLoadUtil / LoadImgUtil).
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
