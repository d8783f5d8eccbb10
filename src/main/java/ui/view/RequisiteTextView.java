/*
 * A TextView that shows XML-supplied text with a trailing asterisk drawn in its own color, marking
 * a required field. init reads the text and the star color from attributes, and setSpannerFilter
 * builds the spanned text. The single-argument constructor skips init, so that instance gets no
 * text and no star.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * @描述：textView末尾展示一个必须填写的 * 号
 */

public class RequisiteTextView extends AppCompatTextView {
    public RequisiteTextView(Context context) {
        super(context);
    }

    public RequisiteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RequisiteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int defaultColor = Color.parseColor("#E74C3C");
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RequisiteTextView);
        String contentText = a.getString(R.styleable.RequisiteTextView_content_text);
        // Falls back to the parsed default color when color_star is absent.
        int colorStar = a.getColor(R.styleable.RequisiteTextView_color_star, defaultColor);
        a.recycle();

        setSpannerFilter(contentText, colorStar);
    }

    private void setSpannerFilter(String charSequence, @ColorInt int clRes) {

        // A missing or empty content_text attribute makes construction from XML throw.
        if (TextUtils.isEmpty(charSequence)) {
            throw new IllegalArgumentException("charSequence can't is null");
        }
        StringBuilder sb = new StringBuilder(charSequence);

        // Text that already holds an asterisk anywhere gets none appended.
        if (!charSequence.contains("*")) {
            sb.append("*");
        }

        SpannableString spannableString = new SpannableString(sb);
        int lastIndexOf = sb.lastIndexOf("*");
        int length = sb.length() - 1;
        // Only a star in the last position is colored. "Name" becomes "Name*" and its last
        // character is colored, while "a*b" has lastIndexOf 1 against a last index of 2 and stays
        // uncolored.
        if (lastIndexOf == length) {
            spannableString.setSpan(new ForegroundColorSpan(clRes), length, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        setText(spannableString);

    }
}
