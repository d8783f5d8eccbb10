/*
 * Helpers for EditText fields: append a filter that blocks certain symbol characters, switch a
 * field between masked and plain password display, and find the first blank field so its hint can
 * be shown as a prompt.
 */
package lsw.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks every char in the inserted range. One surrogate half or other-symbol char
            // rejects the whole insertion by returning empty text. Returning null keeps the input
            // as typed.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    public static void disableEmojiInput(EditText... edits) {
        for (EditText edit : edits) {
            // Existing filters, such as a length limit, are kept, and the emoji filter goes last.
            // Calling this twice on the same field adds the filter twice.
            InputFilter[] old = edit.getFilters();
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = EMOJI_FILTER;
            edit.setFilters(filters);
        }
    }

    /**
     * enabled 为 true 时密文显示, 否则明文显示
     */
    public static void togglePasswordEnabled(EditText edit, boolean enabled) {
        edit.setTransformationMethod(enabled ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor after the last character so typing continues at the end after the
        // display changes.
        edit.setSelection(edit.getText().length());
    }

    /**
     * 返回第一个为空的输入框的提示语, 全部已填时返回 null
     */
    public static CharSequence checkEmpty(EditText... edits) {
        for (EditText edit : edits) {
            // Text that is only whitespace counts as empty. The first blank field in argument
            // order decides which hint is returned.
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                return edit.getHint();
            }
        }
        return null;
    }
}
