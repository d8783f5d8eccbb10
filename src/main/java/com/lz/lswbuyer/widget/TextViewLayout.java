package com.lz.lswbuyer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;

/**
 * Description : 封装一个用于效果展示的TextViewLayout
 */
public class TextViewLayout extends LinearLayout {

    private int mLeftTextSize;

    private int mRightTextSize;

    private ColorStateList mLeftTextColors;

    private ColorStateList mRightTextColors;

    private CharSequence mLeftText;

    private CharSequence mRightText;

    private TextView leftTextView;

    private TextView rightTextView;

    private Drawable mLeftIco;

    private Drawable mRightIco;

    private int mLeftDrawablePadding;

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
        // Indices 0 to 9 are positional and must match the styleable's declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewLayout);
        mLeftIco = typedArray.getDrawable(0);
        mLeftText = typedArray.getString(3);
        // An absent size yields 15 unconverted, which is later applied as sp. A size that resolves
        // to exactly 15 px is treated the same way.
        mLeftTextSize = typedArray.getDimensionPixelSize(1, 15);
        mLeftTextColors = typedArray.getColorStateList(2);
        mLeftDrawablePadding = typedArray.getDimensionPixelSize(4, 0);
        mRightIco = typedArray.getDrawable(5);
        mRightText = typedArray.getString(8);
        mRightTextSize = typedArray.getDimensionPixelSize(6, 15);
        mRightTextColors = typedArray.getColorStateList(7);
        mRightDrawablePadding = typedArray.getDimensionPixelSize(9, 0);
        // All reads happen before recycle(); the array must not be used afterward.
        typedArray.recycle();

        // Runs after the fields are filled, since initView applies them.
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initAttr already builds the child views
        initAttr(context, attrs);
    }

    private void initView(Context context) {
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);

        // set the layout attr
        setOrientation(HORIZONTAL);

        // left textView attrs set
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextView.setLayoutParams(layoutParams);
        leftTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        leftTextView.setText(mLeftText);
        // the default size 15 is taken as sp, any other value as px
        leftTextView.setTextSize(mLeftTextSize == 15 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        if (mLeftTextColors != null) {
            leftTextView.setTextColor(mLeftTextColors);
        }
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftIco, null, null, null);
        leftTextView.setCompoundDrawablePadding(mLeftDrawablePadding);

        // right textview attrs set
        LayoutParams rightTextViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // MATCH_PARENT after a WRAP_CONTENT label, so this view takes the remaining row width.
        rightTextView.setLayoutParams(rightTextViewParam);
        rightTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Right text stays on one line and long values are cut with an ellipsis at the end.
        rightTextView.setSingleLine();
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        rightTextView.setText(mRightText);
        rightTextView.setTextSize(mRightTextSize == 15 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        if (mRightTextColors != null) {
            rightTextView.setTextColor(mRightTextColors);
        }
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightIco, null);
        rightTextView.setCompoundDrawablePadding(mRightDrawablePadding);


        // add the two subView to TextViewLayout
        addView(leftTextView);
        // Label first, then value; the width sharing relies on this order.
        addView(rightTextView);
    }

    /**
     * set left TextView's Text
     *
     * @param resID string in string.xml file
     */
    public void setLeftText(int resID) {
        // An unknown resource id throws Resources.NotFoundException.
        setLeftText(getResources().getString(resID));
    }

    /**
     * set left TextView's Text
     *
     * @param text any string
     */
    public void setLeftText(CharSequence text) {
        // The view and the stored field are changed together.
        leftTextView.setText(text);
        this.mLeftText = text;
    }

    /**
     * set right TextView's Text
     *
     * @param resID string in string.xml file
     */
    public void setRightText(@StringRes int resID) {
        setRightText(getResources().getString(resID));
    }

    /**
     * set right TextView's Text
     *
     * @param text any string
     */
    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        this.mRightText = text;
    }

    /**
     * set left TextView's compoundDrawables
     *
     * @param resID left drawable resource in drawable file
     */
    public void setLeftDrawable(int resID) {
        setLeftDrawable(getResources().getDrawable(resID));
    }

    /**
     * set left TextView's compoundDrawables
     *
     * @param drawable left drawable resource in drawable file
     */
    public void setLeftDrawable(Drawable drawable) {
        this.mLeftIco = drawable;
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * set right TextView's compoundDrawables
     *
     * @param resID right drawable resource in drawable file
     */
    public void setRightDrawable(int resID) {
        setRightDrawable(getResources().getDrawable(resID));
    }

    /**
     * set right TextView's compoundDrawables
     *
     * @param drawable right drawable resource in drawable file
     */
    public void setRightDrawable(Drawable drawable) {
        this.mRightIco = drawable;
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public String getEditContent() {
        // Returns the right view's text, or an empty string when that view is absent.
        return rightTextView == null ? "" : rightTextView.getText().toString();
    }

    public String getLeftContent() {
        return leftTextView == null ? "" : leftTextView.getText().toString();
    }
}
