/*
 * An EditText that strips emoji and related code points from anything typed or pasted. Every
 * constructor re-applies the current filters. The setFilters override appends the shared emoji
 * filter unless it is already there, so the filter stays last however callers replace the array.
 */
package ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不能输入表情符号的 EditText。调用者设置的 InputFilter 之后总会追加表情过滤器
 */
public class CompatEmoJiEditText extends AppCompatEditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The builder is created only at the first emoji, seeded with the text before it, and
            // later non-emoji code points are copied into it. For input "a", an emoji, then "b",
            // the result is "ab". If no emoji is found, null accepts the input unchanged.
            StringBuilder builder = null;
            for (int i = start; i < end; ) {
                // Walks by code point, so a surrogate pair is judged as one character and the
                // index advances by two chars.
                int codePoint = Character.codePointAt(source, i);
                int charCount = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (builder == null) {
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (builder != null) {
                    builder.appendCodePoint(codePoint);
                }
                i += charCount;
            }
            // null 表示原样接受
            return builder == null ? null : builder.toString();
        }
    };

    public CompatEmoJiEditText(Context context) {
        super(context);
        setFilters(getFilters());
    }

    public CompatEmoJiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public CompatEmoJiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter filter : filters) {
            // The identity check against the shared instance stops the filter from being added
            // twice when getFilters() is passed back in, as the constructors do.
            if (filter == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = EMOJI_FILTER;
        super.setFilters(all);
    }

    /**
     * 表情、符号、变体选择符及补充平面中的图形字符
     */
    private static boolean isEmoji(int codePoint) {
        // Besides the listed ranges and the two single code points, a lone surrogate is also
        // rejected, because codePointAt returns an unpaired surrogate as itself.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || Character.getType(codePoint) == Character.SURROGATE;
    }
}
