/*
 * Shifts everything super.onDraw paints left by half the room that the text, drawable padding and
 * right drawable leave free, drawing the right drawable in from the edge; without a right drawable
 * nothing moves.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * RadioButton whose text and right drawable are drawn centred together.
 */
public class DrawableRightCenterRadioButton extends AppCompatRadioButton {

    public DrawableRightCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableRightCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            // Width 200, text 60, padding 6 and icon 20 give a body of 86, so everything moves
            // (200-86)/2 = 57 px left.
            canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
