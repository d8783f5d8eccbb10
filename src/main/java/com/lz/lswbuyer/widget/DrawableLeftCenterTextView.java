/*
 * Shifts the whole drawing so that the left drawable, its padding and the text sit as one centred
 * block inside the view; without a left drawable it draws as a plain TextView.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its left drawable and its text centred together.
 */
public class DrawableLeftCenterTextView extends TextView {

    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The whole text is measured as one line, so the centring fits single-line text.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Moves the content from the left padding to the centre: width 300, text 100, icon 24
            // and padding 8 give a body of 132, and with left padding 10 the shift is
            // (300-132)/2-10 = 74, so the block spans 84 to 216. save and restore keep the shift
            // out of later drawing.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
