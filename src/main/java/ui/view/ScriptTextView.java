/*
 * A TextView that appends a subscript or superscript string, optionally recolored, after its
 * existing text. init reads the script, its type and its color from attributes and passes them to
 * setScript. setScript wraps the script in spans and appends it to getText(). Text set from XML by
 * the superclass constructor is already in place by then, so the script lands after it.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;

public class ScriptTextView extends AppCompatTextView {

    public static final int SUB = 0;
    public static final int SUPER = 1;

    public ScriptTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ScriptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScriptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScriptTextView, defStyleAttr, 0);

        // A missing script_type gives superscript, and a missing script_color gives the text color
        // in effect at this point.
        int scriptType = a.getInt(R.styleable.ScriptTextView_script_type, SUPER);
        String script = a.getString(R.styleable.ScriptTextView_script);
        int scriptColor = a.getColor(R.styleable.ScriptTextView_script_color, getCurrentTextColor());

        a.recycle();

        setScript(script, scriptType, scriptColor);
    }

    /**
     * 在文字后追加上标或下标
     */
    public void setScript(String script, int type, int color) {
        // An empty or null script leaves the text untouched.
        if (!TextUtils.isEmpty(script)) {
            // Each call appends again to whatever text is shown, so two calls leave two scripts.
            SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
            SpannableString ss = new SpannableString(script);
            // A type other than SUB or SUPER gets no position span, only the color span below.
            switch (type) {
                case SUB:
                    ss.setSpan(new SubscriptSpan(), 0, script.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case SUPER:
                    ss.setSpan(new SuperscriptSpan(), 0, script.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            // -1 means no color. As an ARGB int it equals opaque white, so that color also gets no
            // span.
            if (color != -1) {
                ss.setSpan(new ForegroundColorSpan(color), 0, script.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ssb.append(ss);
            setText(ssb);
        }
    }

    /**
     * Appends the script without a color span.
     */
    public void setScript(String script, int type) {
        setScript(script, type, -1);
    }

}
