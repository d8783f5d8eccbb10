/*
 * A TextView that draws its own rounded background behind the text. The left corners use a radius
 * of half the height, which gives a half-circle left end, and the right corners stay square.
 */
package ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 左侧为半圆的标签文字（如“推荐”角标），背景色为 semi_circle_text_background
 */
public class SemiCircleTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public SemiCircleTextView(Context context) {
        this(context, null);
    }

    public SemiCircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SemiCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setColor(ContextCompat.getColor(context, R.color.semi_circle_text_background));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii are recalculated on every size change. A view 40 px tall gets 20 px left radii,
        // exactly a half circle.
        float radius = h / 2f;
        // 左上、右上、右下、左下
        mBackground.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so the text appears on top, and its bounds
        // follow the current size on every draw.
        mBackground.setBounds(0, 0, getWidth(), getHeight());
        mBackground.draw(canvas);
        super.onDraw(canvas);
    }
}
