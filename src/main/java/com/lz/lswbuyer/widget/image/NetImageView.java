/*
 * Gives the network image view a second class name under widget.image; each of its three
 * constructors passes its arguments unchanged to the parent, so layouts can use either name.
 */
package com.lz.lswbuyer.widget.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView for network pictures used by the older screens; same as {@link com.lz.lswbuyer.widget.NetImageView}.
 */
public class NetImageView extends com.lz.lswbuyer.widget.NetImageView {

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
