/*
 * Builds a horizontal row with a text label on the left and an editable field filling the rest,
 * both styled from the TextViewLayout XML attributes. Each constructor ends in initAttr, which
 * reads the attributes into fields, recycles the array, and then calls initView to create, style
 * and add the two children, so the fields are filled before initView reads them. After that, the
 * public setters change the children directly and keep the matching fields in step, and the
 * getters read back the current text.
 */
package com.lz.lswbuyer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;

/**
 * Description : 封装一个用于效果展示的EditTextViewLayout,其中右侧是用于输入
 * 里面结合了TextView和EditText的功能，可用于输入某些数据，不需再用多个控件拼接式布局
 */
public class EditTextViewLayout extends LinearLayout {

    /**
     * Text size in pixels as read from XML, or 15 when the attribute is absent; initView applies
     * the value 15 as sp.
     */
    private int mLeftTextSize;

    private int mRightTextSize;

    private ColorStateList mLeftTextColors;

    private ColorStateList mRightTextColors;

    private CharSequence mLeftText;

    private CharSequence mRightText;

    private TextView leftTextView;

    private EditText rightTextView;

    private Drawable mLeftIco;

    private Drawable mRightIco;

    private int mLeftDrawablePadding;

    private int mRightDrawablePadding;

    /**
     * Raw input type from XML, or -1 when the attribute is unset, in which case initView leaves
     * the EditText's input type alone.
     */
    private int rightInputType;

    public EditTextViewLayout(Context context) {
        this(context, null);
    }

    public EditTextViewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Attributes are read by index within the styleable: 0 to 4 hold the left icon, size,
        // color, text and icon padding, 5 to 9 hold the same for the right side, and 10 holds the
        // input type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewLayout);
        mLeftIco = typedArray.getDrawable(0);
        mLeftText = typedArray.getString(3);
        mLeftTextSize = typedArray.getDimensionPixelSize(1, 15);
        mLeftTextColors = typedArray.getColorStateList(2);
        mLeftDrawablePadding = typedArray.getDimensionPixelSize(4, 0);
        mRightIco = typedArray.getDrawable(5);
        mRightText = typedArray.getString(8);
        mRightTextSize = typedArray.getDimensionPixelSize(6, 15);
        mRightTextColors = typedArray.getColorStateList(7);
        mRightDrawablePadding = typedArray.getDimensionPixelSize(9, 0);
        rightInputType = typedArray.getInt(10, -1);
        // The array is recycled only after the last read; initView then works only from the copied
        // fields.
        typedArray.recycle();

        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditTextViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initAttr already builds the child views
        initAttr(context, attrs);
    }

    private void initView(Context context) {
        leftTextView = new TextView(context);
        rightTextView = new EditText(context);
        // Replaces the EditText's default background, so the field draws only its text inside the
        // row.
        rightTextView.setBackgroundColor(Color.TRANSPARENT);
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
        // The label was given WRAP_CONTENT, so this MATCH_PARENT field, added after it, takes the
        // width that is left in the row.
        rightTextView.setLayoutParams(rightTextViewParam);
        // On API 21 and above the text sits at the bottom right; below that it is centered
        // vertically on the right.
        if (Build.VERSION.SDK_INT >= 21) {
            rightTextView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        } else {
            rightTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        rightTextView.setText(mRightText);
        // The same unit rule applies as for the label: an XML size that resolves to exactly 15 px
        // is applied as 15 sp, just like the default.
        rightTextView.setTextSize(mRightTextSize == 15 ?
                TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        if (mRightTextColors != null) {
            rightTextView.setTextColor(mRightTextColors);
        }
        // Skips the call when the attribute was unset (-1), so the EditText keeps its own default
        // input type.
        if (rightInputType != -1) {
            rightTextView.setInputType(rightInputType);
        }
        // The right icon goes on the end side inside the EditText, and the padding sets the gap
        // between the text and the icon.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightIco, null);
        rightTextView.setCompoundDrawablePadding(mRightDrawablePadding);


        // add the two subView to EditTextViewLayout
        addView(leftTextView);
        addView(rightTextView);
    }

    /**
     * set left TextView's Text
     *
     * @param resID string in string.xml file
     */
    public void setLeftText(int resID) {
        // The id is resolved through Resources; an unknown id throws Resources.NotFoundException
        // before the view changes.
        setLeftText(getResources().getString(resID));
    }

    /**
     * set left TextView's Text
     *
     * @param text any string
     */
    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
        // The text fields only mirror the views here; initView is the only place that reads them.
        this.mLeftText = text;
    }

    /**
     * set right TextView's Text
     *
     * @param resID string in string.xml file
     */
    public void setRightText(int resID) {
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
        // The drawable is resolved from the id and passed to the Drawable overload, which both
        // stores it and shows it.
        setLeftDrawable(getResources().getDrawable(resID));
    }

    /**
     * set left TextView's compoundDrawables
     *
     * @param drawable left drawable resource in drawable file
     */
    public void setLeftDrawable(Drawable drawable) {
        this.mLeftIco = drawable;
        // Passing null removes the left icon and keeps no other compound drawable.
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
        // Returns the field's current text, whether typed or set, as a String; it returns "" only
        // when the view has not been built.
        return rightTextView == null ? "" : rightTextView.getText().toString();
    }

    public String getLeftContent() {
        return leftTextView == null ? "" : leftTextView.getText().toString();
    }

    /**
     * 设置输入类型
     */
    public void setRightInputType(int inputType) {
        // This is applied straight to the EditText; the rightInputType field keeps the value read
        // from XML.
        rightTextView.setInputType(inputType);
    }
}
