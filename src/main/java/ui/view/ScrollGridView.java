/*
 * Adds only constructors to NoScrollGridView, so it also measures to its full content height and
 * does not scroll itself.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 {@link NoScrollGridView}，高度为全部内容高度
 */
public class ScrollGridView extends NoScrollGridView {

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
