/*
 * Adds only toggle to a plain ImageView.
 */
package com.lz.lswbuyer.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that switches between its selected and normal image (a selector drawable) with {@link #toggle(boolean)}.
 */
public class SelectorImageView extends ImageView {

    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the other picture only when the drawable is a state-list drawable with a
     * state_selected entry, because this call changes nothing but the selected state that such a
     * drawable reads.
     */
    public void toggle(boolean selected) {
        setSelected(selected);
    }
}
