/*
 * An EditText for money amounts. It uses the numeric decimal keyboard and a filter that checks the
 * whole text as it would look after each edit.
 */
package ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 金额输入框：只能输入数字和一个小数点，小数点后最多两位
 */
public class CompatMonetaryEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    private static final InputFilter MONEY_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the would-be text, which must be digits with at most one point and at most
            // two decimals. "12.3" passes, "12.345" and "1.2.3" fail, and an empty result passes
            // so the field can be cleared. On rejection the replaced span of the old text is
            // returned, which leaves the field unchanged.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
                return null;
            }
            // 拒绝这次输入，保留原文字
            return dest.subSequence(dstart, dend);
        }
    };

    public CompatMonetaryEditText(Context context) {
        super(context);
        init();
    }

    public CompatMonetaryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompatMonetaryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Replaces any filters set before, including a length limit from XML, with the money
        // filter alone.
        setFilters(new InputFilter[]{MONEY_FILTER});
    }
}
