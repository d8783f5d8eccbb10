/*
 * Reads start, middle and end colors, a corner radius, an orientation code and a shape code from
 * XML attributes, then turns them into this layout's background. Colors that differ from the
 * default sentinel are kept in start, middle, end order. Two or more kept colors become a
 * GradientDrawable, and exactly one becomes a solid ShapeDrawable. The public setGradientDrawable
 * overloads let callers replace the background with their own color array. Those overloads fall
 * back to left-to-right, a zero radius and shape 0 when the caller does not pass them.
 */
package ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变ViewGroup
 */
public class GradientView extends RelativeLayout {

    /**
     * Colors read from XML. Any that still equals mColorDefValue counts as not set and is skipped
     * when the color array is built.
     */
    private int mStartColor, mMiddleColor, mEndColor;
    private int mOrientation;
    private float mRadii;
    private int mShapeType; //0:矩形 1:圆形
    /**
     * Sentinel default for all three colors. A color attribute that resolves to exactly this value
     * cannot be told apart from an absent one, so it is dropped too.
     */
    private int mColorDefValue = 0x00FFFFFF;
    private int mRadiiDefValue = 0x00;
    private List<Integer> mColorInts = new ArrayList<>();

    /**
     * This constructor does not call init. A view created this way gets no background until one of
     * the setGradientDrawable overloads is called.
     */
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
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GradientView);
        mStartColor = t.getColor(R.styleable.GradientView_startColor, mColorDefValue);
        mMiddleColor = t.getColor(R.styleable.GradientView_middleColor, mColorDefValue);
        mEndColor = t.getColor(R.styleable.GradientView_endColor, mColorDefValue);
        // getDimension returns the radius already converted to pixels, so it can go straight to
        // setCornerRadius or RoundRectShape.
        mRadii = t.getDimension(R.styleable.GradientView_radii, mRadiiDefValue);
        // The default code 8 maps to LEFT_RIGHT in setOrientation, and shape defaults to 0, the
        // rounded rectangle.
        mOrientation = t.getInt(R.styleable.GradientView_Orientation, 8);
        mShapeType = t.getInt(R.styleable.GradientView_shapeType, 0);

        // All attribute values are copied into fields before recycle, because the TypedArray must
        // not be read after it is recycled.
        initBackground(mOrientation);
        t.recycle();
    }

    /**
     * Example: start and end are set and middle is left at the default, giving colors = [start,
     * end], a two-stop gradient. With only start set it gives [start], a solid fill. With none set
     * the array is empty and setGradientDrawable leaves the current background unchanged.
     */
    private void initBackground(int orientation) {
        mColorInts.clear();
        if (mStartColor != mColorDefValue) mColorInts.add(mStartColor);
        if (mMiddleColor != mColorDefValue) mColorInts.add(mMiddleColor);
        if (mEndColor != mColorDefValue) mColorInts.add(mEndColor);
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

    public void setGradientDrawable(@ColorInt int[] colorInts, Orientation orientation, float radii) {
        setGradientDrawable(colorInts, orientation, radii, 0);
    }

    /**
     * Picks the drawable by color count. More than one color gives a GradientDrawable with this
     * orientation and corner radius, and shape goes to GradientDrawable.setShape. Exactly one
     * color gives a ShapeDrawable filled with that color. Zero colors change nothing.
     */
    public void setGradientDrawable(@ColorInt int[] colorInts, Orientation orientation, float radii, int shape) {
        if (colorInts.length > 1) {
            GradientDrawable drawable = new GradientDrawable(orientation, colorInts);
            drawable.setCornerRadius(radii);
            drawable.setShape(shape);
            setBackgroundDrawable(drawable);
        } else if (colorInts.length == 1) {
            // 根据形状生成对应的 Shape
            Shape mShape;
            // Shape 0 gives a rounded rectangle and any other value an oval. RoundRectShape takes
            // eight radii, an x and a y for each corner, so repeating radii rounds all four
            // corners equally.
            if (shape == 0) {
                // 四个圆角的半径
                float[] outerR = new float[]{radii, radii, radii, radii, radii, radii, radii, radii};
                // 构造 RoundRectShape 对象
                mShape = new RoundRectShape(outerR, null, null);
            } else {
                // 构造 OvalShape 对象（椭圆或圆）
                mShape = new OvalShape();
            }

            // 构造 ShapeDrawable 对象
            ShapeDrawable drawable = new ShapeDrawable(mShape);
            Paint paint = drawable.getPaint();
            paint.setStyle(Paint.Style.FILL);   // 填充
            paint.setColor(colorInts[0]);
            // Anti-aliasing smooths the curved edges of the rounded rectangle or oval.
            paint.setAntiAlias(true);
            // 赋值背景
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Codes 0, 1, 8 and any value outside 0..9 yield LEFT_RIGHT, and codes 2–7 and 9 each pick one
     * of the other directions. The local variable shadows the field, so the field mOrientation
     * keeps the raw code.
     */
    private Orientation setOrientation(int orientation) {
        Orientation mOrientation = Orientation.LEFT_RIGHT;
        switch (orientation) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                mOrientation = Orientation.TOP_BOTTOM;
                break;
            case 3:
                mOrientation = Orientation.TR_BL;
                break;
            case 4:
                mOrientation = Orientation.RIGHT_LEFT;
                break;
            case 5:
                mOrientation = Orientation.BR_TL;
                break;
            case 6:
                mOrientation = Orientation.BOTTOM_TOP;
                break;
            case 7:
                mOrientation = Orientation.BL_TR;
                break;
            case 8:
                mOrientation = Orientation.LEFT_RIGHT;
                break;
            case 9:
                mOrientation = Orientation.TL_BR;
                break;
        }
        return mOrientation;
    }

}
