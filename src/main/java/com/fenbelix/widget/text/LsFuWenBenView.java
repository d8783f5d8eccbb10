/*
 * Text view whose append overload adds text in a given color, handing the span work to
 * RichCompat.appendText.
 */
package com.fenbelix.widget.text;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ui.view.utils.RichCompat;

/**
 * 富文本TextView：可追加带颜色的文字
 */
public class LsFuWenBenView extends AppCompatTextView {

    public LsFuWenBenView(Context context) {
        super(context);
    }

    public LsFuWenBenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    public void append(CharSequence text, @ColorInt int color) {
        RichCompat.appendText(this, text, color);
    }
}
