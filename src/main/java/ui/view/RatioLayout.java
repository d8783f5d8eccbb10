/*
 * A FrameLayout that forces its measured size into a width-to-height ratio, read from XML
 * attributes or set through setRatio. The constructors load the two ratio parts and the fixed-edge
 * mode into fields, and onMeasure reads them on every pass. It rewrites one of the two measure
 * specs before handing both to FrameLayout. When either ratio part is zero, the specs pass through
 * unchanged.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/***
 * 说明 : 在你不知道屏幕大小的时候 让你的view的宽高比例正确显示
 */

public class RatioLayout extends FrameLayout {

    /**
     * These are the ratio parts. Both must be non-zero for onMeasure to apply the ratio, and zero
     * is what they get when the attribute is missing.
     */
    private float widthRatio;
    private float heightRatio;

    /**
     * 约束模式
     */
    private int fixedEdge;

    /**
     * 以宽度为变量
     */
    public final static int FIXED_EDGE_WIDTH = 0;
    /**
     * 以高度为变量
     */
    public final static int FIXED_EDGE_HEIGHT = 1;

    public RatioLayout(Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout, defStyleAttr, defStyleRes);
        widthRatio = ta.getFloat(R.styleable.RatioLayout_width_ratio, 0.f);
        heightRatio = ta.getFloat(R.styleable.RatioLayout_height_ratio, 0.f);
        // A missing attribute gives 0, which is FIXED_EDGE_WIDTH. Any value other than 0 or 1
        // makes onMeasure skip the ratio.
        fixedEdge = ta.getInt(R.styleable.RatioLayout_fixed_edge, 0);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio != 0.f && heightRatio != 0.f) {
            if (fixedEdge == FIXED_EDGE_WIDTH) {
                int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

                // Height follows the given width: for a 2:1 ratio and a width of 1000 px this
                // gives round(1000 / 2.0) = 500. The new height spec reuses the width's mode.
                int heightSize = Math.round(widthSize / (widthRatio / heightRatio));
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, widthMode);
            } else if (fixedEdge == FIXED_EDGE_HEIGHT) {
                int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

                // Mirror of the width case: for 2:1 and a height of 300 px, the width is round(300
                // / 0.5) = 600.
                int widthSize = Math.round(heightSize / (heightRatio / widthRatio));
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, heightMode);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Stores the new ratio and mode for onMeasure to read; the int parts are widened to float.
     */
    public void setRatio(int widthRatio, int heightRatio, int fixedEdge) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.fixedEdge = fixedEdge;
        invalidate();
    }


}
