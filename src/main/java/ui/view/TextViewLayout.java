/*
 * A horizontal row holding a left label TextView and a right value TextView, each with an optional
 * compound drawable. initAttr reads the attributes into fields and then calls initView to build
 * and add both children. Every constructor reaches initAttr, so both views exist once construction
 * ends. The left view wraps its content, while the right one fills the remaining width,
 * right-aligned on one line and ellipsized at the end. The public setters update the child view
 * and mirror the value in the matching field.
 */
package ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewLayout extends LinearLayout {

    private TextView leftTextView;
    private TextView rightTextView;

    /**
     * These fields are read once by initView; the setters only keep them in step afterwards.
     */
    private Drawable mLeftIco;
    private CharSequence mLeftText;
    private int mLeftTextSize;
    private ColorStateList mLeftTextColors;
    private int mLeftDrawablePadding;

    private Drawable mRightIco;
    private CharSequence mRightText;
    private int mRightTextSize;
    private ColorStateList mRightTextColors;
    private int mRightDrawablePadding;

    public TextViewLayout(Context context) {
        this(context, null);
    }

    public TextViewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewLayout);
        mLeftIco = a.getDrawable(R.styleable.TextViewLayout_left_drawable);
        mLeftText = a.getString(R.styleable.TextViewLayout_left_text);
        // 15 is both the default and a marker. initView treats exactly 15 as sp and any other
        // value as px, so a missing attribute gives 15 sp, and an explicit value that resolves to
        // 15 px is also shown as 15 sp.
        mLeftTextSize = a.getDimensionPixelSize(R.styleable.TextViewLayout_left_textSize, 15);
        // Null when absent, in which case the TextView keeps its default color.
        mLeftTextColors = a.getColorStateList(R.styleable.TextViewLayout_left_textColor);
        mLeftDrawablePadding = a.getDimensionPixelSize(R.styleable.TextViewLayout_left_drawablePadding, 0);

        mRightIco = a.getDrawable(R.styleable.TextViewLayout_right_drawable);
        mRightText = a.getString(R.styleable.TextViewLayout_right_text);
        mRightTextSize = a.getDimensionPixelSize(R.styleable.TextViewLayout_right_textSize, 15);
        mRightTextColors = a.getColorStateList(R.styleable.TextViewLayout_right_textColor);
        mRightDrawablePadding = a.getDimensionPixelSize(R.styleable.TextViewLayout_right_drawablePadding, 0);

        a.recycle();
        // Must come after the attributes are read, since initView builds the children from those
        // fields.
        initView(context);
    }


    /**
     * Needs API 21 because it passes defStyleRes to the four-argument LinearLayout constructor.
     */
    @TargetApi(21)
    public TextViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
    }

    private void initView(Context context) {
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        setOrientation(HORIZONTAL);

        // MATCH_PARENT height combined with CENTER_VERTICAL keeps the label centered in the row's
        // height.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextView.setLayoutParams(leftParams);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        leftTextView.setText(mLeftText);
        leftTextView.setTextSize(mLeftTextSize == 15 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        if (mLeftTextColors != null) leftTextView.setTextColor(mLeftTextColors);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftIco, null, null, null);
        leftTextView.setCompoundDrawablePadding(mLeftDrawablePadding);

        // Added after the left view, so MATCH_PARENT width here takes the width the label leaves
        // over.
        LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightTextView.setLayoutParams(rightParams);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Long values stay on one line and are cut with an ellipsis at the end.
        rightTextView.setSingleLine();
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        rightTextView.setText(mRightText);
        rightTextView.setTextSize(mRightTextSize == 15 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        if (mRightTextColors != null) rightTextView.setTextColor(mRightTextColors);
        // The right view's drawable sits at the end, after the text.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightIco, null);
        rightTextView.setCompoundDrawablePadding(mRightDrawablePadding);

        addView(leftTextView);
        addView(rightTextView);

    }

    public void setLeftText(int resID) {
        // Resolves the string resource, then goes through the CharSequence overload.
        setLeftText(getResources().getString(resID));
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
        mLeftText = text;
    }

    /**
     * 设置右边文字
     */
    public void setRightText(@StringRes int resID) {
        setRightText(getResources().getString(resID));
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        mRightText = text;
    }

    public void setLeftDrawable(int resID) {
        Resources res = getResources();
        // Loads the drawable from resources and sets it with its intrinsic bounds through the
        // Drawable overload.
        setLeftDrawable(res.getDrawable(resID));
    }

    /**
     * 设置左图标
     */
    public void setLeftDrawable(Drawable drawable) {
        mLeftIco = drawable;
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightDrawable(int resID) {
        Resources res = getResources();
        setRightDrawable(res.getDrawable(resID));
    }

    /**
     * 设置右图标
     */
    public void setRightDrawable(Drawable drawable) {
        mRightIco = drawable;
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Returns the right view's current text, so it reflects any setRightText calls.
     */
    public String getEditContent() {
        return rightTextView == null ? "" : rightTextView.getText().toString();
    }

    public String getLeftContent() {
        return leftTextView == null ? "" : leftTextView.getText().toString();
    }


}
