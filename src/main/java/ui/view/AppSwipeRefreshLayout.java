/*
 * A SwipeRefreshLayout whose spinner uses one fixed red color, set from both constructors so that
 * views inflated from XML get it too.
 */
package ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class AppSwipeRefreshLayout extends SwipeRefreshLayout {
    public AppSwipeRefreshLayout(Context context) {
        super(context);
        initSchemeColor();
    }

    public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSchemeColor();
    }

    private void initSchemeColor() {
        setColorSchemeColors(Color.parseColor( "#E74C3C" ));
    }

    /**
     * Passes the colors straight to the parent, so callers can still replace the default red.
     */
    @Override
    public void setColorSchemeColors(@ColorInt int... colors) {
        super.setColorSchemeColors( colors );
    }
}
