/*
 * Paints a RelativeLayout's background from up to three colors given in XML. init reads the
 * colors, radius, orientation code and shape type from attributes, and initBackground keeps only
 * the colors that were set. setGradientDrawable turns two or more colors into a gradient and
 * exactly one into a solid fill. The public overloads replace the background directly, using
 * defaults for orientation, radius and shape, and leave the stored attribute fields unchanged. The
 * one-argument constructor skips init, so such a view has no background until setGradientDrawable
 * is called.
 */
package com.fenbelix.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenbelix.base.R;

import java.util.ArrayList;
import java.util.List;

public class GradientView extends RelativeLayout {
    /**
     * Default returned for missing color attributes; initBackground treats any color equal to it
     * as unset.
     */
    private int mColorDefValue = 16777215;
    private int mRadiiDefValue = 0;
    private int mStartColor;
    private int mMiddleColor;
    private int mEndColor;
    private float mRadii;
    private int mShapeType; //0：矩形  1：椭圆
    /**
     * Integer code from XML, mapped by setOrientation; 8 is the default.
     */
    private int mOrientation; //梯度渐变方向
    private List<Integer> mColorInts = new ArrayList();

    public GradientView(Context context) {
        super(context);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GradientView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled only after initBackground has finished with the values read
        // from it.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GradientView);

        mStartColor = t.getColor(R.styleable.GradientView_startColor, mColorDefValue);
        mMiddleColor = t.getColor(R.styleable.GradientView_middleColor, mColorDefValue);
        mEndColor = t.getColor(R.styleable.GradientView_endColor, mColorDefValue);
        mRadii = t.getDimension(R.styleable.GradientView_radii, mRadiiDefValue);
        mOrientation = t.getInt(R.styleable.GradientView_Orientation, 8);
        mShapeType = t.getInt(R.styleable.GradientView_shapeType, 0);

        initBackground(mOrientation);
        t.recycle();
    }

    /**
     * 设置渐变色
     */
    private void initBackground(int orientation) {
        mColorInts.clear();
        // Colors keep start, middle, end order; with start and end set and middle missing, colors
        // holds two entries and a two-stop gradient is drawn.
        if (mStartColor != mColorDefValue) {
            mColorInts.add(mStartColor);
        }
        if (mMiddleColor != mColorDefValue) {
            mColorInts.add(mMiddleColor);
        }
        if (mEndColor != mColorDefValue) {
            mColorInts.add(mEndColor);
        }

        int colorSize = mColorInts.size();
        int[] colors = new int[colorSize];
        for (int position = 0; position < colorSize; position++) {
            colors[position] = mColorInts.get(position);
        }
        setGradientDrawable(colors, setOrientation(orientation), mRadii, mShapeType);
    }

    public void setGradientDrawable(@ColorInt int[] colorInts) {
        setGradientDrawable(colorInts, GradientDrawable.Orientation.LEFT_RIGHT, mRadiiDefValue, 0);
    }

    public void setGradientDrawable(@ColorInt int[] colorInts, float radii) {
        setGradientDrawable(colorInts, GradientDrawable.Orientation.LEFT_RIGHT, radii, 0);
    }

    public void setGradientDrawable(@ColorInt int[] colorInts, GradientDrawable.Orientation orientation, float radii) {
        setGradientDrawable(colorInts, orientation, radii, 0);
    }

    public void setGradientDrawable(@ColorInt int[] colorInts, GradientDrawable.Orientation orientation, float radii, int shape) {

        // Fewer than two colors cannot form a gradient, so one color falls through to a plain
        // filled shape and zero colors leave the current background unchanged.
        if (colorInts.length > 1) {
            GradientDrawable drawable = new GradientDrawable(orientation, colorInts);
            drawable.setCornerRadius(radii);
            // GradientDrawable shape codes use 0 for a rectangle and 1 for an oval, matching the
            // XML shapeType values.
            drawable.setShape(shape);
            setBackgroundDrawable(drawable);
        } else if (colorInts.length == 1) {
            Shape mShape;
            // Only 0 gives a rounded rectangle; any other shape value draws an oval, which ignores
            // radii.
            if (shape == 0) {
                // RoundRectShape takes an x and a y radius for each of the four corners, hence
                // eight equal values.
                mShape = new RoundRectShape(new float[]{radii, radii, radii, radii,
                        radii, radii, radii, radii}, null, null);
            } else {
                mShape = new OvalShape();
            }
            ShapeDrawable drawable = new ShapeDrawable(mShape);
            Paint paint = drawable.getPaint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorInts[0]); // 填充颜色
            paint.setAntiAlias(true);// 设置画笔抗锯齿
            setBackgroundDrawable(drawable);
        }
    }

    private GradientDrawable.Orientation setOrientation(int orientation) {

        GradientDrawable.Orientation mOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Codes 2 to 9 pick a direction, for example 2 is top to bottom and 9 is top-left to
        // bottom-right. Any other code, including 1, falls back to left to right, the same result
        // as 8.
        switch (orientation) {
            case 2:
                mOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 3:
                mOrientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 4:
                mOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                mOrientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 6:
                mOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 7:
                mOrientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 8:
                mOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 9:
                mOrientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                break;
        }

        return mOrientation;
    }
}
