/*
 * Fluent builder: instance makes a new builder, setSelect stores the two colours, and build turns
 * them into a ColorStateList.
 */
package com.lz.lswbuyer.utils;

import android.content.res.ColorStateList;

/**
 * Builds a text colour that follows the selected state: the selected colour when selected, otherwise the normal one.
 */
public class ColorSelector {

    private int mNormalColor;
    private int mSelectedColor;

    public static ColorSelector instance() {
        return new ColorSelector();
    }

    public ColorSelector setSelect(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        return this;
    }

    public ColorStateList build() {
        // States are matched in order, so the selected entry must come first; the empty state set
        // matches everything else. Colours never set stay 0.
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {mSelectedColor, mNormalColor};
        return new ColorStateList(states, colors);
    }
}
